// Stand-in for the host (Forge eventbus): a mod's bus group, holding the registrations hooked on it.
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;

public final class BusGroup {
    private final List<Runnable> registrations = new ArrayList<>();

    public void addRegistration(Runnable registration) { registrations.add(registration); }

    public void runRegistrations() { registrations.forEach(Runnable::run); }
}
