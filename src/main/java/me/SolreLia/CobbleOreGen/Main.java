/*
 * Plugin entry point that keeps itself as a static instance, writes config defaults to disk,
 * registers the listener (which loads the ore chances) and constructs an Updater. Commands go to
 * the listener, and reload re-reads the config before the ore chances are rebuilt and the sender
 * is told.
 */
package me.SolreLia.CobbleOreGen;

import me.SolreLia.CobbleOreGen.events.Listener;
import me.SolreLia.CobbleOreGen.references.References;
import me.SolreLia.CobbleOreGen.references.web.Updater;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
    private static Main instance;
    
    private Listener listen = new Listener();
    private References references = new References();

    public void onEnable()
    {
        // Set first, because loading the ore chances reads the config through getInstance().
        instance = this;
        registerConfig(false);
        listen.load(this);
        new Updater(this);
    }

    public boolean onCommand( CommandSender sendi, Command cmd, String label, String[] args ) { return listen.onCmd( sendi, cmd, label, args ); }

    private void registerConfig( boolean reload )
    {
        if(reload) reloadConfig();
        getConfig().options().copyDefaults( true );
        saveConfig( );
    }

    public void reload( CommandSender sendi )
    {
        registerConfig( true );
        listen.reload(  );
        getRef().msg.getReload( sendi );
    }

    public References getRef() { return references; }

    public static Main getInstance() { return instance; }
}
