// Stand-in for the Bukkit API: the registered listeners, and the delivery of events to them.
package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.event.entity.EntityDamageEvent;

public class HandlerList {
	private static final Set<Listener> listeners = new LinkedHashSet<Listener>();

	public static void register(Listener listener) {
		listeners.add(listener);
	}

	public static void unregisterAll(Listener listener) {
		listeners.remove(listener);
	}

	/** Hands the event to each @EventHandler method of a registered listener that takes its type, unless it ignores a cancelled event. */
	public static void call(Object event) throws ReflectiveOperationException {
		for (Listener listener : new ArrayList<Listener>(listeners)) {
			for (Method method : listener.getClass().getMethods()) {
				EventHandler handler = method.getAnnotation(EventHandler.class);
				if (handler != null && method.getParameterTypes()[0].isInstance(event)
						&& !(handler.ignoreCancelled() && event instanceof EntityDamageEvent && ((EntityDamageEvent) event).isCancelled())) {
					method.invoke(listener, event);
				}
			}
		}
	}
}
