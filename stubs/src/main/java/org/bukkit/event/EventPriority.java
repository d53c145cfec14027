// Stand-in for the Bukkit server API: the priorities that the plugin's handlers name.
package org.bukkit.event;

public enum EventPriority
{
    NORMAL, MONITOR
}
