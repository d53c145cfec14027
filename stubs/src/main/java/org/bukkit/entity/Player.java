// Stand-in for the Bukkit server API: a player that joined the console server.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender
{
}
