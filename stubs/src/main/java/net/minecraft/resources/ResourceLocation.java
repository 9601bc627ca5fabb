// Stand-in for Minecraft's ResourceLocation: a validated "namespace:path" id.
package net.minecraft.resources;

import net.minecraft.ResourceLocationException;

public class ResourceLocation implements Comparable<ResourceLocation> {
    public static final char NAMESPACE_SEPARATOR = ':';
    public static final String DEFAULT_NAMESPACE = "minecraft";
    private final String namespace;
    private final String path;

    /** "ns:path"; without ':' the namespace is minecraft. */
    public ResourceLocation(String location) {
        this(split(location));
    }

    public ResourceLocation(String namespace, String path) {
        this(new String[]{namespace, path});
    }

    private ResourceLocation(String[] parts) {
        String ns = parts[0] == null || parts[0].isEmpty() ? DEFAULT_NAMESPACE : parts[0];
        String p = parts[1];
        if (!isValidNamespace(ns)) throw new ResourceLocationException("Non [a-z0-9_.-] character in namespace of location: " + ns + NAMESPACE_SEPARATOR + p);
        if (!isValidPath(p)) throw new ResourceLocationException("Non [a-z0-9/._-] character in path of location: " + ns + NAMESPACE_SEPARATOR + p);
        this.namespace = ns;
        this.path = p;
    }

    /** Forge's backport of the 1.21 factory. */
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    private static String[] split(String location) {
        int i = location.indexOf(NAMESPACE_SEPARATOR);
        if (i < 0) return new String[]{DEFAULT_NAMESPACE, location};
        return new String[]{location.substring(0, i), location.substring(i + 1)};
    }

    public static boolean isValidNamespace(String ns) {
        for (int i = 0; i < ns.length(); i++) {
            char c = ns.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) return false;
        }
        return true;
    }

    public static boolean isValidPath(String path) {
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || c == '/' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) return false;
        }
        return true;
    }

    /** getNamespace */
    public String m_135827_() { return namespace; }

    /** getPath */
    public String m_135815_() { return path; }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof ResourceLocation r && namespace.equals(r.namespace) && path.equals(r.path));
    }

    @Override
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override
    public String toString() { return namespace + NAMESPACE_SEPARATOR + path; }

    /** By path, then by namespace, as the game orders ids. */
    @Override
    public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
