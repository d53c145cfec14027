// Stand-in for the Bukkit server API: marks a method that receives the event type it takes.
package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention( RetentionPolicy.RUNTIME )
public @interface EventHandler
{
    EventPriority priority() default EventPriority.NORMAL;
}
