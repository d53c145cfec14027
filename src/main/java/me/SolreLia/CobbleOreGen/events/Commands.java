/*
 * Handles the plugin command. A sender without the reload permission only gets the permission
 * message. Otherwise a single argument "help" or "reload" (any case) shows help or reloads the
 * plugin, and anything else gets the invalid-usage message. Help is built from the config prefix
 * lines, a reload line for permitted senders, and the suffix lines.
 */
package me.SolreLia.CobbleOreGen.events;

import java.util.ArrayList;
import java.util.List;

import me.SolreLia.CobbleOreGen.Main;
import me.SolreLia.CobbleOreGen.references.Messages;
import me.SolreLia.CobbleOreGen.references.Permissions;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

class Commands
{
    private Main pl;
    Commands(Main pl) { this.pl = pl; }

    private String[] cmds = new String[]{"help", "reload"};

    boolean onCommand( CommandSender sendi, Command cmd, String label, String[] args )
    {
        if( !getPerm().getReload( sendi ) ) getMsg().getPerm( sendi );
        else if( args.length == 1 )
        {
            if( args[0].equalsIgnoreCase( cmds[0] ) ) help( sendi, label );
            else if( args[0].equalsIgnoreCase( cmds[1] ) ) pl.reload( sendi );
            else invalid( sendi, label );
        }
        else invalid( sendi, label );
        // Always returns true, so Bukkit never prints the command's usage text.
        return true;
    }

    private void invalid( CommandSender sendi, String label ) { getMsg().getInvalid( sendi, label ); }
    private void help( CommandSender sendi, String label )
    {
        // Copied into a new list because sms replaces entries in place.
        List<String> str = new ArrayList<>( getMsg().getHelpPrefix() );
        if( getPerm().getReload( sendi ) ) str.add( getMsg().getHelpReload(label) );
        str.addAll( getMsg().getHelpSuffix() );
        getMsg().sms( sendi, str );
    }

    private Messages getMsg() { return pl.getRef().msg; }
    private Permissions getPerm() { return pl.getRef().perms; }
}
