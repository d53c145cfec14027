package me.SolreLia.CobbleOreGen.references.web;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import me.SolreLia.CobbleOreGen.Main;

/**
 * Reads the newest released version, the first line of the text at UpdateURL, off the main thread.
 * An empty UpdateURL skips the check.
 */
public class Updater
{
    public static volatile String updatedVersion;

    public Updater( Main pl )
    {
        String url = pl.getConfig().getString( "UpdateURL" );
        if( url.isEmpty() ) return;
        new Thread( () -> {
            try( BufferedReader in = new BufferedReader( new InputStreamReader( new URL( url ).openStream() ) ) ) { updatedVersion = in.readLine(); }
            catch( Exception e ) { pl.getLogger().warning( "Could not check for an update at " + url + ": " + e ); }
        } ).start();
    }
}
