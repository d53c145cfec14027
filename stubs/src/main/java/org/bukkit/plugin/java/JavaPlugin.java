// Stand-in for the Bukkit server API: the plugin's base class, given its server and data folder by the console server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin
{
    private Server server;
    private PluginDescriptionFile description;
    private File configFile;
    private FileConfiguration config;

    public void init( Server server, PluginDescriptionFile description, File dataFolder )
    {
        this.server = server;
        this.description = description;
        configFile = new File( dataFolder, "config.yml" );
    }

    public void onEnable() {}
    public boolean onCommand( CommandSender sender, Command command, String label, String[] args ) { return false; }

    public Server getServer() { return server; }
    public PluginDescriptionFile getDescription() { return description; }
    public Logger getLogger() { return Logger.getLogger( description.getName() ); }

    public FileConfiguration getConfig()
    {
        if( config == null ) reloadConfig();
        return config;
    }

    public void reloadConfig()
    {
        try( InputStream defaults = getClass().getClassLoader().getResourceAsStream( "config.yml" ) )
        {
            // Malformed YAML in the file throws here, whereas Bukkit's loader logs it and keeps an
            // empty config.
            config = new FileConfiguration( configFile.exists() ? new Yaml().load( new String( Files.readAllBytes( configFile.toPath() ), "UTF-8" ) ) : null, new Yaml().load( defaults ) );
        }
        catch( IOException e ) { throw new UncheckedIOException( e ); }
    }

    public void saveConfig()
    {
        // A failed write throws UncheckedIOException, whereas Bukkit logs the failure and returns.
        try { getConfig().save( configFile ); }
        catch( IOException e ) { throw new UncheckedIOException( e ); }
    }
}
