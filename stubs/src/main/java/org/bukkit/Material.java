// Stand-in for the Bukkit server API: the block types that the plugin and its config.yml name.
package org.bukkit;

public enum Material
{
    AIR, WATER, LAVA, LEGACY_STATIONARY_WATER, LEGACY_STATIONARY_LAVA, COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE
}
