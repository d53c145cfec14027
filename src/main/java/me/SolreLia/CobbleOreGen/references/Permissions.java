/*
 * Checks two permission nodes: cobbleoregen.reload gates the whole command and the help reload
 * line, and cobbleoregen.update gates the join update notice.
 */
package me.SolreLia.CobbleOreGen.references;

import org.bukkit.command.CommandSender;

public class Permissions
{
    public boolean getReload( CommandSender sendi ) { return perm( "cobbleoregen.reload", sendi ); }
    public boolean getUpdate( CommandSender sendi ) { return perm( "cobbleoregen.update", sendi ); }

    private boolean perm( String str, CommandSender sendi ) { return sendi.hasPermission( str ); }
}
