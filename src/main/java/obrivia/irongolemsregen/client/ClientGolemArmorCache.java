/*
 * Holds an armor type string for each client entity id, and the golem renderer reads it every time
 * it chooses a texture. Ids that were never set read back as "none". An entry stays until
 * removeEntity or clear is called for it.
 */
package obrivia.irongolemsregen.client;

import java.util.HashMap;
import java.util.Map;

/**
 * Кэш типа брони големов по id сущности
 */
public class ClientGolemArmorCache {
    private static final Map<Integer, String> armorCache = new HashMap<>();

    public static void setArmorType(int entityId, String armorType) {
        // Запись в кэш с отладочным выводом
        System.out.println("CACHE: Setting armor type for entity " + entityId + " to " + armorType);
        armorCache.put(entityId, armorType);
    }

    public static String getArmorType(int entityId) {
        // "none" matches no case in the renderer's switch, so golems with no entry are drawn with
        // the default texture.
        String type = armorCache.getOrDefault(entityId, "none");
        System.out.println("CACHE: Getting armor type for entity " + entityId + " = " + type);
        return type;
    }

    public static void removeEntity(int entityId) {
        System.out.println("CACHE: Removing entity " + entityId);
        armorCache.remove(entityId);
    }

    public static void clear() {
        System.out.println("CACHE: Clearing all entries");
        armorCache.clear();
    }
}
