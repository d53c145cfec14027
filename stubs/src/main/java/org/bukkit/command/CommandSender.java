// Stand-in for the Bukkit server API: who runs a command; the console server implements it.
package org.bukkit.command;

public interface CommandSender
{
    void sendMessage( String message );
    default void sendMessage( String[] messages ) { for( String message : messages ) sendMessage( message ); }
    boolean hasPermission( String permission );
}
