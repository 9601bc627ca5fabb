// Stand-in for FML's mod loading: reads mods.toml, builds @Mod classes, wires @EventBusSubscriber classes, runs the registry phase and lifecycle events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.BufferedReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.IModBusEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

public final class ModLoader {
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(ModLoader.class);
    private static final String MODS_TOML = "META-INF/mods.toml";
    private static final byte[] MOD_DESC = "Lnet/minecraftforge/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);
    private static final byte[] SUBSCRIBER_DESC = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;".getBytes(StandardCharsets.UTF_8);
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*[\"']([^\"']+)[\"']");

    /** A constructed mod: its id, @Mod instance, own bus and loading context. */
    public record LoadedMod(String modId, Object instance, IEventBus modEventBus, FMLJavaModLoadingContext context) {
    }

    private static final Map<String, LoadedMod> MODS = new LinkedHashMap<>();
    private static boolean loaded;
    private static boolean registryPhaseDone;

    private ModLoader() {
    }

    /**
     * Sets the dist, reads every META-INF/mods.toml on the classpath, constructs each listed mod's @Mod class
     * (constructor taking FMLJavaModLoadingContext, else no-arg) in file order, then registers the
     * @Mod.EventBusSubscriber classes of that mod on their bus (skipping those not meant for this dist).
     * Called again, it returns the mods already loaded.
     */
    public static synchronized List<Object> loadMods(Dist dist) {
        if (loaded) {
            if (dist != FMLEnvironment.dist) {
                LOGGER.warn("Mods are already loaded for {}; loadMods({}) keeps them", FMLEnvironment.dist, dist);
            }
            return getModInstances();
        }
        FMLEnvironment.dist = dist;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = ModLoader.class.getClassLoader();
        }

        Map<Path, List<String>> modFiles = new LinkedHashMap<>();
        try {
            Enumeration<URL> tomls = loader.getResources(MODS_TOML);
            while (tomls.hasMoreElements()) {
                URL url = tomls.nextElement();
                List<String> ids = readModIds(url);
                modFiles.merge(rootOf(url), ids, (a, b) -> a);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + MODS_TOML, e);
        }
        if (modFiles.isEmpty()) {
            throw new IllegalStateException("No " + MODS_TOML + " on the classpath: no mod to load");
        }
        for (List<String> ids : modFiles.values()) {
            ids.forEach(ModList.get()::add);
        }

        Map<Path, Scan> scans = new LinkedHashMap<>();
        for (Path root : modFiles.keySet()) {
            scans.put(root, scan(root, loader));
        }
        for (Map.Entry<Path, List<String>> file : modFiles.entrySet()) {
            Scan scan = scans.get(file.getKey());
            List<String> ids = file.getValue();
            // Mods are constructed in classpath order and then in the order of their mods.toml,
            // whereas FML sorts them by their declared dependencies before constructing them.
            for (String modId : ids) {
                // A mod the stand-in plays (Shimmer) keeps its @Mod class in the stand-in, away from its mods.toml.
                Class<?> modClass = scans.values().stream().map(s -> s.modClasses.get(modId)).filter(c -> c != null).findFirst().orElse(null);
                if (modClass == null) {
                    throw new IllegalStateException("Mod " + modId + " listed in " + file.getKey() + " has no @Mod(\"" + modId + "\") class");
                }
                LoadedMod mod = construct(modId, modClass);
                MODS.put(modId, mod);
                for (Class<?> subscriber : scan.subscribers) {
                    Mod.EventBusSubscriber info = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                    String owner = info.modid().isEmpty() ? ids.get(0) : info.modid();
                    if (!owner.equals(modId)) {
                        continue;
                    }
                    if (!Arrays.asList(info.value()).contains(dist)) {
                        LOGGER.debug("Skipping {}: not for {}", subscriber.getName(), dist);
                        continue;
                    }
                    IEventBus bus = info.bus() == Mod.EventBusSubscriber.Bus.MOD ? mod.modEventBus() : MinecraftForge.EVENT_BUS;
                    bus.register(subscriber);
                    LOGGER.debug("Registered {} on the {} bus of {}", subscriber.getName(), info.bus(), modId);
                }
            }
        }
        loaded = true;
        return getModInstances();
    }

    /**
     * Posts RegisterEvent on every mod bus, once per registry: blocks, items, block entity types, menu types,
     * then every other registry in creation order. Runs once.
     */
    public static synchronized void runRegistryPhase() {
        if (registryPhaseDone) {
            LOGGER.warn("The registry phase has already run");
            return;
        }
        registryPhaseDone = true;
        List<IForgeRegistry<?>> done = new ArrayList<>();
        List<IForgeRegistry<?>> first = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES);
        for (IForgeRegistry<?> registry : first) {
            fireRegister(registry);
            done.add(registry);
        }
        boolean more = true;
        while (more) {
            more = false;
            for (IForgeRegistry<?> registry : RegistryManager.getRegistries()) {
                if (!done.contains(registry)) {
                    fireRegister(registry);
                    done.add(registry);
                    more = true;
                }
            }
        }
    }

    /** Posts a mod-bus event on every mod's bus in load order, then runs the work queued with enqueueWork. */
    public static void postModEvent(Event event) {
        if (!(event instanceof IModBusEvent)) {
            throw new IllegalArgumentException(event.getClass().getName() + " is not a mod-bus event");
        }
        for (LoadedMod mod : mods()) {
            mod.modEventBus().post(event);
        }
        // The handlers of all mods have run one bus after another on this thread before the queued
        // work, whereas FML can dispatch these events to mods in parallel.
        if (event instanceof ParallelDispatchEvent parallel) {
            parallel.runEnqueuedWork();
        }
    }

    public static synchronized IEventBus getModEventBus(String modId) {
        LoadedMod mod = MODS.get(modId);
        return mod == null ? null : mod.modEventBus();
    }

    public static synchronized Object getModInstance(String modId) {
        LoadedMod mod = MODS.get(modId);
        return mod == null ? null : mod.instance();
    }

    public static synchronized List<String> getModIds() {
        return new ArrayList<>(MODS.keySet());
    }

    public static synchronized List<Object> getModInstances() {
        List<Object> out = new ArrayList<>();
        for (LoadedMod mod : MODS.values()) {
            out.add(mod.instance());
        }
        return out;
    }

    public static synchronized boolean isLoaded() {
        return loaded;
    }

    private static synchronized List<LoadedMod> mods() {
        return new ArrayList<>(MODS.values());
    }

    private static void fireRegister(IForgeRegistry<?> registry) {
        for (LoadedMod mod : mods()) {
            mod.modEventBus().post(new RegisterEvent(registry.getRegistryKey(), registry));
        }
    }

    private static LoadedMod construct(String modId, Class<?> modClass) {
        EventBus bus = new EventBus(modId, IModBusEvent.class);
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(bus);
        Object instance;
        try {
            Constructor<?> ctor;
            Object[] args;
            try {
                ctor = modClass.getDeclaredConstructor(FMLJavaModLoadingContext.class);
                args = new Object[] {context};
            } catch (NoSuchMethodException noContext) {
                ctor = modClass.getDeclaredConstructor();
                args = new Object[0];
            }
            ctor.setAccessible(true);
            LOGGER.info("Constructing mod {} ({})", modId, modClass.getName());
            instance = ctor.newInstance(args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) {
                throw re;
            }
            if (cause instanceof Error err) {
                throw err;
            }
            throw new IllegalStateException("Failed to construct mod " + modId, cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modId + ": no usable constructor", e);
        }
        return new LoadedMod(modId, instance, bus, context);
    }

    /** The modId entries of the [[mods]] tables of one mods.toml, in file order. */
    static List<String> readModIds(URL toml) throws IOException {
        List<String> ids = new ArrayList<>();
        try (InputStream in = toml.openStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            boolean inMods = false;
            String line;
            while ((line = reader.readLine()) != null) {
                String trimmed = line.trim();
                if (trimmed.startsWith("[")) {
                    inMods = trimmed.replace(" ", "").equals("[[mods]]");
                    continue;
                }
                // Only modId lines inside [[mods]] tables are read, one per line, so dependency
                // tables and all other keys are ignored, where FML parses the whole file as TOML.
                Matcher m = MOD_ID.matcher(line);
                if (inMods && m.find()) {
                    ids.add(m.group(1));
                }
            }
        }
        return ids;
    }

    /** The classpath root (directory or jar) holding this mods.toml. */
    private static Path rootOf(URL toml) throws IOException {
        try {
            if ("jar".equals(toml.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) toml.openConnection();
                return Paths.get(connection.getJarFileURL().toURI());
            }
            return Paths.get(toml.toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IOException("Bad location " + toml, e);
        }
    }

    private static final class Scan {
        final Map<String, Class<?>> modClasses = new LinkedHashMap<>();
        final List<Class<?>> subscribers = new ArrayList<>();
    }

    /** Finds the @Mod and @Mod.EventBusSubscriber classes of one root, subscribers in class-name order. */
    private static Scan scan(Path root, ClassLoader loader) {
        Map<String, byte[]> candidates = new TreeMap<>();
        try {
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                        byte[] bytes = Files.readAllBytes(p);
                        if (mentionsAnnotation(bytes)) {
                            candidates.put(className(root.relativize(p).toString().replace('\\', '/')), bytes);
                        }
                    }
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry entry = entries.nextElement();
                        if (!entry.getName().endsWith(".class")) {
                            continue;
                        }
                        try (InputStream in = jar.getInputStream(entry)) {
                            byte[] bytes = in.readAllBytes();
                            if (mentionsAnnotation(bytes)) {
                                candidates.put(className(entry.getName()), bytes);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot scan " + root, e);
        }
        Scan scan = new Scan();
        for (String name : candidates.keySet()) {
            if (name.endsWith("module-info") || name.endsWith("package-info")) {
                continue;
            }
            Class<?> c;
            try {
                // Classes whose bytes mention either descriptor are loaded here, though not
                // initialised, whereas FML reads annotation data from the class bytes without
                // loading the class.
                c = Class.forName(name, false, loader);
            } catch (ClassNotFoundException | LinkageError e) {
                LOGGER.warn("Cannot load {} while scanning {}: {}", name, root, e.toString());
                continue;
            }
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null) {
                scan.modClasses.putIfAbsent(mod.value(), c);
            }
            if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                scan.subscribers.add(c);
            }
        }
        return scan;
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }

    private static boolean mentionsAnnotation(byte[] bytes) {
        return indexOf(bytes, MOD_DESC) >= 0 || indexOf(bytes, SUBSCRIBER_DESC) >= 0;
    }

    private static int indexOf(byte[] data, byte[] pattern) {
        outer:
        for (int i = 0; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
