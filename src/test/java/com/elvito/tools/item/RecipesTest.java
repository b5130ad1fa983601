/*
 * Loads every recipe JSON in the mod's data recipe folder, keyed by the id of the item it makes,
 * and checks that the recipe results and the mod's registered items are the same set. It then pins
 * the guide book's ingredients and checks each tier's items. Items of craftable tiers must name
 * the tier's ingredient in their key. Items of other tiers must be smithing upgrades. The folder
 * path is relative, so the test only finds the files when run from the project root.
 */
package com.elvito.tools.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elvito.tools.Constants;
import com.elvito.tools.ToolsTestBase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class RecipesTest extends ToolsTestBase {

    @Test
    void everyItemHasOneRecipeMadeFromItsTiersMaterial() throws IOException {
        Map<String, JsonObject> byResult = new HashMap<>();
        try (Stream<Path> files = Files.list(Path.of("src/main/resources/data", Constants.MOD_ID, "recipe"))) {
            for (Path file : files.toList()) {
                JsonObject recipe = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                String result = recipe.getAsJsonObject("result").get("id").getAsString();
                // put returns the recipe already stored for that result, so a non-null value means
                // two files make the same item; the file named is whichever Files.list gave
                // second, in no set order.
                assertNull(byResult.put(result, recipe), file + " makes an item that another recipe makes");
            }
        }
        Set<String> items = BuiltInRegistries.ITEM.keySet().stream()
                .filter(id -> id.getNamespace().equals(Constants.MOD_ID))
                .map(Identifier::toString)
                .collect(Collectors.toSet());
        // Set equality fails both for a registered item with no recipe and for a recipe whose
        // result is not a registered item of the mod.
        assertEquals(items, byResult.keySet());

        // The array is compared in its compact JSON form, so the order counts: book first, then
        // stick.
        assertEquals("[\"minecraft:book\",\"minecraft:stick\"]",
                byResult.get(Constants.MOD_ID + ":guide_book").get("ingredients").toString());
        for (ToolTier tier : ToolTier.values()) {
            for (String item : items) {
                if (!item.startsWith(Constants.MOD_ID + ":" + tier.prefix() + "_")) continue;
                JsonObject recipe = byResult.get(item);
                if (tier.isCraftable()) {
                    // A substring test on the serialized key object; the surrounding quotes make
                    // it match only a whole JSON string value, not part of a longer id.
                    assertTrue(recipe.getAsJsonObject("key").toString().contains('"' + tier.recipeIngredient() + '"'), item);
                } else {
                    // The smithing base must be the same id with netherite_ replaced by diamond_,
                    // e.g. a netherite_x item needs diamond_x as its base.
                    assertEquals(item.replace("netherite_", "diamond_"), recipe.get("base").getAsString());
                    assertEquals(tier.recipeIngredient(), recipe.get("addition").getAsString());
                }
            }
        }
    }
}
