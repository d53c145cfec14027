// Stand-in for the Bukkit server API: a console server, not the game. It loads one plugin from its
// plugin.yml as a server does, then runs the console lines that the README lists.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<List<Integer>, Material> world = new HashMap<>();
    private final Map<String, Player> senders = new HashMap<>();
    private Map<String, Object> commands;
    private JavaPlugin plugin;

    public Server( File folder, PrintStream out )
    {
        this.folder = folder;
        this.out = out;
        senders.put( "console", sender( "console", null ) );
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public Block getBlock( int x, int y, int z ) { return new Block( world, x, y, z ); }

    public void load( ClassLoader loader ) throws Exception
    {
        Map<String, Object> yml = new Yaml().load( loader.getResourceAsStream( "plugin.yml" ) );
        String name = (String) yml.get( "name" );
        commands = (Map<String, Object>) yml.get( "commands" );
        plugin = (JavaPlugin) loader.loadClass( (String) yml.get( "main" ) ).getDeclaredConstructor().newInstance();
        plugin.init( this, new PluginDescriptionFile( name, String.valueOf( yml.get( "version" ) ) ), new File( folder, "plugins/" + name ) );
        // Only onEnable runs here, whereas a Bukkit server also calls onLoad before it and
        // onDisable when stopping.
        plugin.onEnable();
    }

    public void run( String line ) throws ReflectiveOperationException
    {
        String[] words = line.trim().split( "\\s+" );
        if( words[0].equals( "join" ) )
        {
            Player player = sender( words[1], Arrays.asList( words ).subList( 2, words.length ) );
            senders.put( words[1], player );
            pluginManager.callEvent( new PlayerJoinEvent( player ) );
        }
        else if( words[0].equals( "set" ) ) block( words, 1 ).setType( Material.valueOf( words[4] ) );
        else if( words[0].equals( "flow" ) )
        {
            Block from = block( words, 1 ), to = block( words, 4 );
            BlockFromToEvent event = new BlockFromToEvent( from, to );
            pluginManager.callEvent( event );
            if( !event.isCancelled() ) to.setType( from.getType() );
            out.println( words[4] + " " + words[5] + " " + words[6] + " " + to.getType() );
        }
        else if( senders.containsKey( words[0] ) )
        {
            String label = words[1].substring( 1 );
            // The result of onCommand is dropped here, whereas Bukkit sends the command's usage
            // message when it is false.
            if( commands.containsKey( label ) ) plugin.onCommand( senders.get( words[0] ), new Command(), label, Arrays.copyOfRange( words, 2, words.length ) );
            else out.println( "Unknown command: /" + label );
        }
        else out.println( "Unknown line: " + line );
    }

    private Block block( String[] words, int at ) { return getBlock( Integer.parseInt( words[at] ), Integer.parseInt( words[at + 1] ), Integer.parseInt( words[at + 2] ) ); }

    // With no permissions given (the console), the sender has every one.
    private Player sender( String name, List<String> permissions )
    {
        return new Player()
        {
            public void sendMessage( String message ) { out.println( name + ": " + message ); }
            public boolean hasPermission( String permission ) { return permissions == null || permissions.contains( permission ); }
        };
    }

    /**
     * Loads the plugin jar that args[0] names, with plugins/ in the working directory.
     */
    public static void main( String[] args ) throws Exception
    {
        PrintStream out = new PrintStream( System.out, true, "UTF-8" );
        Server server = new Server( new File( "." ), out );
        server.load( new URLClassLoader( new URL[] { new File( args[0] ).toURI().toURL() }, Server.class.getClassLoader() ) );
        for( Scanner in = new Scanner( System.in ); in.hasNextLine(); )
        {
            try { server.run( in.nextLine() ); }
            catch( Exception e ) { out.println( "Error: " + e ); }
        }
    }
}
