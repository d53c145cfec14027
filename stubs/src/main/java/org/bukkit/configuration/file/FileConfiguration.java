// Stand-in for the Bukkit server API: a YAML file's values over the defaults that the plugin jar holds.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration implements ConfigurationSection
{
    private final Map<String, Object> values, defaults;
    private boolean copyDefaults;

    public FileConfiguration( Map<String, Object> values, Map<String, Object> defaults )
    {
        this.values = values == null ? new LinkedHashMap<>() : values;
        this.defaults = defaults;
    }

    public String getString( String path ) { Object value = get( path ); return value == null ? null : value.toString(); }

    /**
     * Returns the stored list itself with its non-string items unconverted, whereas Bukkit's
     * getStringList builds a new list of strings.
     */
    @SuppressWarnings( "unchecked" )
    public List<String> getStringList( String path ) { Object value = get( path ); return value instanceof List ? (List<String>) value : new ArrayList<>(); }

    private Object get( String path )
    {
        Object value = find( values, path );
        return value != null ? value : find( defaults, path );
    }

    private static Object find( Object node, String path )
    {
        for( String key : path.split( "\\." ) ) node = node instanceof Map ? ( (Map<?, ?>) node ).get( key ) : null;
        return node;
    }

    public FileConfiguration options() { return this; }
    public void copyDefaults( boolean value ) { copyDefaults = value; }

    // After copyDefaults(true), the default keys that the file lacks are written too.
    public void save( File file ) throws IOException
    {
        if( copyDefaults ) copy( defaults, values );
        DumperOptions dump = new DumperOptions();
        dump.setDefaultFlowStyle( DumperOptions.FlowStyle.BLOCK );
        file.getParentFile().mkdirs();
        Files.write( file.toPath(), new Yaml( dump ).dump( values ).getBytes( StandardCharsets.UTF_8 ) );
    }

    @SuppressWarnings( "unchecked" )
    private static void copy( Map<String, Object> from, Map<String, Object> to )
    {
        from.forEach( ( key, value ) -> {
            Object old = to.putIfAbsent( key, value );
            if( old instanceof Map && value instanceof Map ) copy( (Map<String, Object>) value, (Map<String, Object>) old );
        } );
    }
}
