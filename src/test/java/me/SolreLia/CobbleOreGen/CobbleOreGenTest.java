/*
 * Runs the plugin on the console Server stub: each test writes config.yml into a temporary folder,
 * loads the plugin through plugin.yml on the test class path, feeds console lines and compares
 * what was printed. The helpers go write, start, then run, and run empties the shared buffer
 * first, so each assertion sees only the output of its own lines.
 */
package me.SolreLia.CobbleOreGen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import me.SolreLia.CobbleOreGen.references.web.Updater;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.event.block.BlockFromToEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class CobbleOreGenTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private File config;

    private void write( String yml ) throws Exception
    {
        // The stub gives the plugin the data folder plugins/ plus the name in plugin.yml, so this
        // is the file the plugin reads.
        config = new File( tmp.getRoot(), "plugins/CobbleOreGen/config.yml" );
        config.getParentFile().mkdirs();
        Files.write( config.toPath(), yml.getBytes( "UTF-8" ) );
    }

    private void start( String yml ) throws Exception
    {
        write( yml );
        // UTF-8 here and in run keeps the § of the chat colours intact.
        server = new Server( tmp.getRoot(), new PrintStream( out, true, "UTF-8" ) );
        // The plugin is enabled here, and the first test shows that enabling rewrites config.yml.
        server.load( getClass().getClassLoader() );
    }

    private String run( String... lines ) throws Exception
    {
        out.reset();
        for( String line : lines ) server.run( line );
        return out.toString( "UTF-8" );
    }

    @Test
    public void enableWritesTheMissingDefaultsIntoTheConfigFile() throws Exception
    {
        start( "Ores:\n- IRON_ORE:100\n" );
        String written = new String( Files.readAllBytes( config.toPath() ), "UTF-8" );
        // The file's own Ores list survives whole, because the stub copies defaults key by key and
        // merges only maps, never lists.
        assertTrue( written, written.contains( "- IRON_ORE:100" ) && !written.contains( "COAL_ORE" ) );
        assertTrue( written, written.contains( "Invalid: '%prefix%" ) && written.contains( "Help:" ) && written.contains( "UpdateURL: ''" ) );
    }

    @Test
    public void aFlowBesideTheOtherLiquidGivesAnOre() throws Exception
    {
        start( "Ores:\n- DIAMOND_ORE:100\n" );
        // Water at x 0 and lava at x 2 put the target 1 0 0 between both liquids, and with one ore
        // listed no roll can pick another.
        assertEquals( "1 0 0 DIAMOND_ORE\n", run( "set 0 0 0 WATER", "set 2 0 0 LAVA", "flow 0 0 0 1 0 0" ) );
        // Lava flowing beside legacy stationary water counts as well.
        assertEquals( "5 0 1 DIAMOND_ORE\n", run( "set 5 0 0 LAVA", "set 5 0 2 LEGACY_STATIONARY_WATER", "flow 5 0 0 5 0 1" ) );
        // With no other liquid beside 9 0 1, the stub's plain copy of WATER stands.
        assertEquals( "9 0 1 WATER\n", run( "set 9 0 0 WATER", "flow 9 0 0 9 0 1" ) );

        // This event is dispatched by hand, so nothing moves the liquid; the block stays AIR only
        // if the plugin leaves a cancelled flow alone.
        BlockFromToEvent cancelled = new BlockFromToEvent( server.getBlock( 0, 0, 0 ), server.getBlock( 1, 0, 1 ) );
        cancelled.setCancelled( true );
        server.getPluginManager().callEvent( cancelled );
        assertEquals( Material.AIR, server.getBlock( 1, 0, 1 ).getType() );
    }

    @Test
    public void invalidOresAreLoggedAndTheNextRangeStartsWhereTheLastGoodOneEnded() throws Exception
    {
        // The stub's getLogger is the logger named after the plugin, so the plugin's warnings land
        // in out.
        StreamHandler log = new StreamHandler( out, new SimpleFormatter() );
        Logger.getLogger( "CobbleOreGen" ).addHandler( log );
        start( "Ores:\n- NOPE:50\n- IRON_ORE\n- COAL_ORE:100\n" );
        // StreamHandler buffers, so it must be flushed before reading.
        log.flush();
        // Loggers are global, so a handler left attached would keep receiving later tests' logs.
        Logger.getLogger( "CobbleOreGen" ).removeHandler( log );
        String logged = out.toString();
        assertTrue( logged, logged.contains( "MaterialNOPE is invalid" ) && logged.contains( "MaterialIRON_ORE is invalid" ) );
        // The liquids stay in place for the loop below, which clears only 1 0 0, since each flow
        // leaves ore there.
        run( "set 0 0 0 WATER", "set 2 0 0 LAVA" );
        // Were the bad entries to advance the range, COAL_ORE would miss about half of these rolls.
        for( int i = 0; i < 20; i++ ) assertEquals( "1 0 0 COAL_ORE\n", run( "set 1 0 0 AIR", "flow 0 0 0 1 0 0" ) );
    }

    @Test
    public void helpNeedsTheReloadPermission() throws Exception
    {
        start( "" );
        assertEquals( "console: §e----- §7[§6CobbleOreGen§7] §e-----\nconsole:  §6/cobbleoregen reload §7- Reloads the config\nconsole: §e--------------------\n", run( "console /cobbleoregen help" ) );
        assertEquals( "Bob: §7[§6CobbleOreGen§7] §cYou do not have permission to do that!\n", run( "join Bob", "Bob /cobbleoregen help" ) );
    }

    @Test
    public void reloadAppliesTheEditedOresAndOtherArgumentsAreInvalid() throws Exception
    {
        start( "Ores:\n- IRON_ORE:100\n" );
        assertEquals( "1 0 0 IRON_ORE\n", run( "set 0 0 0 WATER", "set 2 0 0 LAVA", "flow 0 0 0 1 0 0" ) );
        // The file is rewritten while the server runs, and the reload below must pick it up.
        write( "Ores:\n- GOLD_ORE:100\n" );
        assertEquals( "console: §7[§6CobbleOreGen§7] §aConfig reloaded!\n", run( "console /cobbleoregen reload" ) );
        assertEquals( "1 0 0 GOLD_ORE\n", run( "set 1 0 0 AIR", "flow 0 0 0 1 0 0" ) );
        String invalid = "console: §7[§6CobbleOreGen§7] §cInvalid command! Try §f/cobbleoregen help\n";
        assertEquals( invalid + invalid, run( "console /cobbleoregen foo", "console /cobbleoregen" ) );
    }

    @Test
    public void aPermittedPlayerIsToldOfANewerVersionOnJoin() throws Exception
    {
        // Port 0 lets the system choose a free port on the loopback address.
        HttpServer http = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
        http.createContext( "/", exchange -> {
            exchange.sendResponseHeaders( 200, 0 );
            // Only the first line becomes the version, so it reads 9.9.9.
            exchange.getResponseBody().write( "9.9.9\nnotes\n".getBytes() );
            exchange.close();
        } );
        http.start();
        start( "UpdateURL: http://localhost:" + http.getAddress().getPort() + "/version.txt\n" );
        // Polls up to 100 times 50 ms, five seconds in all, for the background check to set the
        // volatile field.
        for( int i = 0; i < 100 && Updater.updatedVersion == null; i++ ) Thread.sleep( 50 );
        http.stop( 0 );
        // The word after the name grants the update permission, and the expected version comes
        // from plugin.yml.
        assertEquals( "Ann: §7There is currently an update for §6CobbleOreGen §7version §e#9.9.9 §7you have version §e#" + Main.getInstance().getDescription().getVersion() + "\n", run( "join Ann cobbleoregen.update" ) );
        assertEquals( "", run( "join Bob" ) );
    }
}
