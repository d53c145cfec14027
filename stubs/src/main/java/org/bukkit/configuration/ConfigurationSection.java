// Stand-in for the Bukkit server API: values read by dotted paths such as "Messages.Reload".
package org.bukkit.configuration;

import java.util.List;

public interface ConfigurationSection
{
    String getString( String path );
    List<String> getStringList( String path );
}
