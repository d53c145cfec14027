/*
 * Single Bukkit listener that owns the flow, join and command handlers and forwards events and
 * commands to them. load() must run before onCmd, since the command handler is created there. It
 * registers events and loads the ore chances, while reload() only reloads the ore chances.
 */
package me.SolreLia.CobbleOreGen.events;

import me.SolreLia.CobbleOreGen.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class Listener implements org.bukkit.event.Listener
{
    private BlockToFrom btf = new BlockToFrom();
    private Join join = new Join();

    private Commands cmds;

    public void load( Main pl )
    {
        pl.getServer().getPluginManager().registerEvents( this, pl );
        cmds = new Commands( pl );
        btf.load();
    }

    public void reload() { btf.load(); }

    @EventHandler private void onBTFevent( BlockFromToEvent e ) { btf.onBlockFromToEvent( e ); }
    @EventHandler private void onJoin(PlayerJoinEvent e) { join.onJoin(e); }

    public boolean onCmd( CommandSender sendi, Command cmd, String label, String[] args ) { return cmds.onCommand( sendi, cmd, label, args ); }
}
