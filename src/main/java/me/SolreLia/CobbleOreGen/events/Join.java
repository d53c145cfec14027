/*
 * On join, tells players who hold the update permission when Updater.updatedVersion is set and
 * differs from the plugin's declared version, naming both versions.
 */
package me.SolreLia.CobbleOreGen.events;

import me.SolreLia.CobbleOreGen.Main;
import me.SolreLia.CobbleOreGen.references.web.Updater;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;

class Join
{
    void onJoin( PlayerJoinEvent e )
    {
        Main pl = Main.getInstance();
        Player player = e.getPlayer();
        // The text goes through Messages.sms, so & colour codes are translated.
        if( pl.getRef().perms.getUpdate( player ) && !pl.getDescription().getVersion().equals( Updater.updatedVersion ) && Updater.updatedVersion != null )
            pl.getRef().msg.sms( player, "&7There is currently an update for &6CobbleOreGen &7version &e#"+Updater.updatedVersion+" &7you have version &e#"+pl.getDescription().getVersion() );
    }
}
