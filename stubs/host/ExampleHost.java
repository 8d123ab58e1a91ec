// Example host, standing in for the game and the Fabric loader: starts the mod from fabric.mod.json,
// ticks a small world once, prints the name tags, then opens the config screen as Mod Menu does.
package host;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class ExampleHost {
	public static void main(String[] args) throws Exception {
		FabricLoader loader = FabricLoader.getInstance();
		Path configFile = loader.getConfigDir().resolve("mvi.json");
		Files.deleteIfExists(configFile); // start from the default settings on every run
		loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

		class_3218 world = new class_3218();
		class_310 client = new class_310();
		client.field_1687 = new class_638(world);
		world.spawn(new class_3222(client));
		class_1646 baby = world.spawn(new class_1646());
		baby.setBreedingAge(-2400);
		baby.setPos(5, 64, 0);
		class_1646 adult = world.spawn(new class_1646());
		adult.setBreedingAge(1250);
		adult.setPos(0, 64, 5);
		class_2338 bed = new class_2338(0, 64, 6);
		world.setBlock(bed, new class_2244());
		adult.method_18868().remember(class_4140.field_18438, new class_4208(bed));
		class_1641 zombie = world.spawn(new class_1641());
		zombie.setConverting(3600);
		zombie.setPos(-5, 64, 0);

		new MinecraftServer(world).tick();
		client.tick();
		for (class_1297 entity : client.field_1687.method_18112()) {
			class_2561 name = entity.method_5797();
			System.out.printf("%s %d: %s (%s)%n", entity.getClass().getSimpleName(), entity.method_5628(),
				name == null ? "no name" : name.getString(), entity.method_5807() ? "shown" : "hidden");
		}

		ModMenuApi modMenu = loader.getEntrypoints("modmenu", ModMenuApi.class).get(0);
		client.method_1507(modMenu.getModConfigScreenFactory().create(null));
		((class_5676<?>) client.screen.children.get(0)).press();
		((class_4185) client.screen.children.get(4)).press();
		System.out.println(configFile + ":\n" + Files.readString(configFile));
	}
}
