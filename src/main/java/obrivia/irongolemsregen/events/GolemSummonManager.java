/*
 * Static registry mapping each owner UUID to the set of golems tied to that owner's wand.
 * GolemCommandEvents reads it to give orders and prunes it through the live sets that get and all
 * return.
 */
package obrivia.irongolemsregen.events;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.animal.IronGolem;

public class GolemSummonManager {

    private static final Map<UUID, Set<IronGolem>> GOLEMS = new HashMap<>();

    public static void add(UUID owner, IronGolem golem) {
        GOLEMS.computeIfAbsent(owner, k -> new HashSet<>()).add(golem);
    }

    public static Set<IronGolem> get(UUID owner) {
        // An unknown owner gets an immutable empty set, which callers may iterate but must not add
        // to or remove from.
        return GOLEMS.getOrDefault(owner, Collections.emptySet());
    }

    public static void remove(UUID owner, IronGolem golem) {
        if (!GOLEMS.containsKey(owner)) return;
        GOLEMS.get(owner).remove(golem);
    }

    public static Collection<Set<IronGolem>> all() {
        return GOLEMS.values();
    }
}
