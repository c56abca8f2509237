// Stand-in for the Bukkit API: marks a listener's methods that take events.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
	/** With true, the method is not handed an event that is already cancelled. */
	boolean ignoreCancelled() default false;
}
