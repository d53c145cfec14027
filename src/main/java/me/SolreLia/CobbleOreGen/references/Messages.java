/*
 * Reads chat texts from the live plugin config on every call, fills in placeholders and sends them
 * with & colour codes translated. %prefix% becomes Messages.Prefix in every line sent, and
 * %command% becomes the label in the invalid and help-reload texts.
 */
package me.SolreLia.CobbleOreGen.references;

import java.util.List;

import me.SolreLia.CobbleOreGen.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;

public class Messages
{
    /**
     * Looked up on each call, so a config reload takes effect without rebuilding this object.
     */
    private ConfigurationSection config() { return Main.getInstance().getConfig(); }

    public void getReload( CommandSender sendi ) { sms( sendi, config().getString( "Messages.Reload" ) ); }
    public void getPerm( CommandSender sendi ) { sms( sendi, config().getString( "Messages.Permission" ) ); }
    public void getInvalid( CommandSender sendi, String label ) { sms( sendi, config().getString( "Messages.Invalid" ).replace( "%command%", label ) ); }
    private String getPrefix() { return config().getString( "Messages.Prefix" ); }

    public List<String> getHelpPrefix() { return config().getStringList( "Help.Prefix" ); }
    public List<String> getHelpSuffix() { return config().getStringList( "Help.Suffix" ); }
    public String getHelpReload(String label) { return config().getString( "Help.Reload" ).replaceAll( "%command%", label ); }

    public void sms( CommandSender sendi, String str ) { sendi.sendMessage( colorPre(str) ); }
    public void sms( CommandSender sendi, List<String> str ) {
        // Rewrites the given list in place, so callers pass a list they own.
        str.forEach( s -> str.set( str.indexOf( s ), colorPre( s ) ) );
        sendi.sendMessage( str.toArray( new String[0] ) );
    }

    /**
     * The prefix is inserted before colour translation, so its & codes are translated too.
     */
    private String colorPre( String str ) { return color( str.replaceAll( "%prefix%", getPrefix() ) ); }
    private String color( String str ) { return ChatColor.translateAlternateColorCodes( '&', str ); }
}
