/*
 * Turns the block that a water or lava flow is about to fill into a configured ore when the
 * opposite liquid touches that spot. load() turns the config list "Ores" into back-to-back
 * percentage ranges, one per material. The flow handler draws one random number in [0,1) and picks
 * the material whose range holds it.
 */
package me.SolreLia.CobbleOreGen.events;

import java.util.HashMap;
import java.util.Random;
import java.util.logging.Level;

import me.SolreLia.CobbleOreGen.Main;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.BlockFromToEvent;

class BlockToFrom
{
    private HashMap<Material, Double> oresMin = new HashMap<Material, Double>(), oresMax = new HashMap<Material, Double>();
    private BlockFace[] faces = new BlockFace[] { BlockFace.SELF, BlockFace.UP, BlockFace.DOWN, BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST };

    @EventHandler(priority = EventPriority.MONITOR)
    void onBlockFromToEvent( BlockFromToEvent event )
    {
        // Runs at MONITOR priority, so it sees the final cancel decision of other handlers; a
        // cancelled flow is left alone.
        if(event.isCancelled()) return;
        Material mat = event.getBlock().getType();
        // Only a liquid flowing into air qualifies.
        if( ( mat.equals( Material.WATER ) || mat.equals( Material.LEGACY_STATIONARY_WATER ) || mat.equals( Material.LAVA ) || mat.equals( Material.LEGACY_STATIONARY_LAVA ) ) && event.getToBlock().getType().equals( Material.AIR ) )
        {
            if(generatesCobble( mat, event.getToBlock() )) {
                double random = new Random().nextDouble();
                for( Material newMat : oresMin.keySet() )
                {
                    // Ranges are stored in percent, so dividing by 100 puts them on the scale of
                    // the draw; stored 5–15 becomes 0.05–0.15.
                    double min = getMinChance( newMat ) / 100.00;
                    double max = getMaxChance( newMat ) / 100.00;
                    // Both bounds are inclusive, so a draw on a shared boundary goes to whichever
                    // material the map yields first. If no range holds the draw, such as chances
                    // summing to 40 and a draw of 0.7, the flow goes on as normal.
                    if( random <= max && random >= min )
                    {
                        // Cancelling stops the liquid from spreading into the block, which gets
                        // the ore instead.
                        event.setCancelled( true );
                        event.getToBlock().setType( newMat );
                        return;
                    }
                }
            }
        }
    }

    // True if the opposite liquid touches the target block
    private boolean generatesCobble( Material mat, Block block )
    {
        // If the source is water, lava is looked for; otherwise water is.
        Material flowing = mat.equals( Material.WATER ) || mat.equals( Material.LEGACY_STATIONARY_WATER ) ? Material.LAVA : Material.WATER;
        Material stationary = mat.equals( Material.WATER ) || mat.equals( Material.LEGACY_STATIONARY_WATER ) ? Material.LEGACY_STATIONARY_LAVA : Material.LEGACY_STATIONARY_WATER;
        // SELF is included, so the target block itself counts if it already holds the opposite
        // liquid.
        for(BlockFace face : faces) {
            Block relBlock = block.getRelative( face, 1 );
            if( relBlock.getType().equals(flowing) || relBlock.getType().equals(stationary) ) return true;
        }

        return false;
    }

    void load() {
        // Clearing first makes a reload drop materials that were removed from the config.
        oresMin.clear();    oresMax.clear();
        FileConfiguration config = Main.getInstance().getConfig();
        try {
            // Each "MATERIAL:chance" entry takes the next consecutive percentage range
            double lastMax = 0.00;
            for( String entry : config.getStringList( "Ores" ) ) {
                try {
                    // For ["DIAMOND_ORE:5", "IRON_ORE:10"] this gives DIAMOND_ORE 0–5 and IRON_ORE
                    // 5–15. A bad entry is logged and skipped without moving lastMax. A repeated
                    // material overwrites its earlier range, but lastMax still moves on.
                    Material mat = Material.valueOf( entry.split( ":" )[0] );
                    double value = Double.valueOf( entry.split( ":" )[1] );
                    double min = lastMax;
                    oresMin.put( mat, min );
                    double max = min + value;
                    oresMax.put( mat, max );
                    lastMax = max;
                } catch ( Exception e ) {
                    Main.getInstance().getLogger().log( Level.WARNING, "The Material"+entry.split( ":" )[0]+" is invalid!" );
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Unknown materials give 0.0 for both bounds.
     */
    public double getMaxChance(Material mat) { return oresMax.getOrDefault( mat, 0.00 ); }
    public double getMinChance(Material mat) { return oresMin.getOrDefault( mat, 0.00 ); }
}
