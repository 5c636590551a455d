// The example: plays the game's part once through the stand-in, and prints what it recorded at
// each step (messages to the player, sounds with their pitch, particles spawned).
package example;

import torsaza.BeaconPortals;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class PortalExample {
    private static final class_3218 world = new class_3218();
    private static final class_3222 player = new class_3222(world);
    private static int messagesSeen;
    private static int soundsSeen;
    private static int particlesSeen;

    public static void main(String[] args) {
        FabricItemGroupEntries tools = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).listeners.forEach(l -> l.modifyEntries(tools));
        System.out.println("Tools tab lists " + tools.items.stream().map(class_7923.field_41178::method_10221).toList());

        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60655(BeaconPortals.MOD_ID, "torsaza"));
        player.method_6122(class_1268.field_5808, item.method_7854());
        world.method_8501(new class_2338(1, 64, 0), class_2246.field_10219.method_9564());
        world.method_8501(new class_2338(0, 64, 1), class_2246.field_10161.method_9564());
        useOn(item, world, player, new class_2338(0, 64, 0));
        useOn(item, world, player, new class_2338(20, 64, 0));
        System.out.println("  portal A's platform: (1, 64, 0) was grass_block, now " + world.method_8320(new class_2338(1, 64, 0)).method_26204()
                + "; (0, 64, 1) was oak_planks, now " + world.method_8320(new class_2338(0, 64, 1)).method_26204());

        player.method_5859(0.5, 65, 0.5);
        player.method_5773();
        report("Stand on portal A at (0.5, 65.0, 0.5), one tick: now at " + player.method_19538());

        class_3225 interaction = new class_3225(player);
        for (class_2338 pos : new class_2338[] {new class_2338(1, 64, 1), new class_2338(0, 64, 1)}) {
            String block = world.method_8320(pos).method_26204().toString();
            report("Break " + block + " at " + pos + ": " + interaction.method_14266(pos)
                    + ", now " + world.method_8320(pos).method_26204());
        }

        useOn(item, world, player, new class_2338(40, 64, 0));
        report("Use in the air: " + item.method_7836(world, player, class_1268.field_5808));
        player.method_5660(true);
        report("Sneak + use in the air: " + item.method_7836(world, player, class_1268.field_5808));

        class_1937 client = new class_1937(true);
        class_1657 clientPlayer = new class_1657(client);
        System.out.println("Use on block (0, 64, 0) of a client world: " + useOn(item, client, clientPlayer, new class_2338(0, 64, 0))
                + ", block now " + client.method_8320(new class_2338(0, 64, 0)).method_26204() + ", messages " + clientPlayer.messages
                + ", sounds " + client.sounds);
        report("Use on block (60, 64, 0) with no player: " + useOn(item, world, null, new class_2338(60, 64, 0)));
    }

    private static class_1269 useOn(class_1792 item, class_1937 world, class_1657 user, class_2338 pos) {
        class_243 hit = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5);
        class_1269 result = item.method_7884(new class_1838(world, user, item.method_7854(), pos, hit));
        if (user == player) {
            report("Use on block " + pos + ": " + result);
        }
        return result;
    }

    private static void report(String step) {
        System.out.println(step);
        player.messages.subList(messagesSeen, player.messages.size()).forEach(m -> System.out.println("  message: " + m));
        world.sounds.subList(soundsSeen, world.sounds.size()).forEach(s -> System.out.println("  sound: " + s));
        if (world.particles > particlesSeen) {
            System.out.println("  particles: " + (world.particles - particlesSeen));
        }
        messagesSeen = player.messages.size();
        soundsSeen = world.sounds.size();
        particlesSeen = world.particles;
    }
}
