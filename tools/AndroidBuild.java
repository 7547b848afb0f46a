// The Android steps that Maven has no plugin for, run as `java tools/AndroidBuild.java <command> ...`
// by the poms: unpack AARs onto a class path, merge annotation-processor jars, run Debian's aapt for
// R and the resource apk, and copy the sources that are built (all but those in not-built.txt).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {

    public static void main(String[] args) throws Exception {
        switch (args[0]) {
            case "unpack-aars" -> unpackAars(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
            case "merge-jars" -> mergeJars(Path.of(args[1]), Path.of(args[2]));
            case "aapt" -> aapt(options(args));
            case "sources" -> sources(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
            default -> throw new IllegalArgumentException(args[0]);
        }
    }

    static Map<String, String> options(String[] args) {
        Map<String, String> o = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            o.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        return o;
    }

    static List<Path> classpath(Path file) throws IOException {
        String cp = Files.readString(file).trim();
        if (cp.isEmpty()) return List.of();
        return Arrays.stream(cp.split(File.pathSeparator)).map(Path::of).collect(Collectors.toList());
    }

    /** Unzips each AAR, puts its jars' classes into classesDir and lists res, assets and packages. */
    static void unpackAars(Path list, Path outDir, Path classesDir) throws Exception {
        // Clearing outDir first keeps AARs unpacked by an earlier run out of the lists written
        // below. classesDir is only created, not cleared, so classes from earlier runs stay there
        // unless another step removes them.
        deleteTree(outDir);
        Files.createDirectories(classesDir);
        List<String> res = new ArrayList<>(), pkgs = new ArrayList<>(), assets = new ArrayList<>(), manifests = new ArrayList<>();
        int n = 0;
        for (Path aar : classpath(list)) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // The running index keeps AARs that share a file name in separate folders and records
            // their order on the list. For example, the third AAR, foo.aar, unpacks into 002-foo.
            Path dir = outDir.resolve(String.format("%03d-%s", n++, name));
            unzip(aar, dir);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
            for (Path jar : jars) {
                // The jetified copy is written beside the jar inside the AAR folder. All jars
                // unzip into the one classesDir, so a later jar's entry overwrites an earlier one
                // with the same name.
                if (needsJetifier(jar)) jar = jetify(jar, dir.resolve(jar.getFileName() + ".jetified.jar"));
                unzipClasses(jar, classesDir);
            }
            if (Files.isDirectory(dir.resolve("res"))) {
                // Rewriting happens in the unpacked copy before the folder is listed, so aapt only
                // ever sees the rewritten XML.
                rewriteValues(dir.resolve("res"));
                res.add(dir.resolve("res").toString());
            }
            if (Files.isDirectory(dir.resolve("assets"))) assets.add(dir.resolve("assets").toString());
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                manifests.add(manifest.toString());
                // Only the first package attribute is taken. A manifest without one is still
                // listed but adds no package.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) pkgs.add(m.group(1));
            }
        }
        // Each list has one path or name per line, in AAR order. The aapt command later reads
        // res-dirs.txt and packages.txt from this folder.
        Files.write(outDir.resolve("res-dirs.txt"), res);
        Files.write(outDir.resolve("packages.txt"), pkgs);
        Files.write(outDir.resolve("assets-dirs.txt"), assets);
        Files.write(outDir.resolve("manifests.txt"), manifests);
    }

    /** Unpacks the processors' jars into one folder (jetifying those still on the support library). */
    static void mergeJars(Path list, Path outDir) throws Exception {
        // Service files with the same name from different jars are concatenated rather than
        // copied, because a plain copy would keep only the last jar's providers. The TreeMap
        // writes them in a stable, sorted order.
        Map<String, StringBuilder> services = new TreeMap<>();
        Path tmp = Files.createTempDirectory("jetify");
        for (Path jar : classpath(list)) {
            // Entries on the list that are not jars are ignored.
            if (!jar.toString().endsWith(".jar")) continue;
            if (needsJetifier(jar)) jar = jetify(jar, tmp.resolve(jar.getFileName()));
            try (ZipFile zip = new ZipFile(jar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    // The manifest, signature files and module-info are left out, since each
                    // describes a single jar rather than the merged folder.
                    if (e.isDirectory() || skipped(e.getName())) continue;
                    if (e.getName().startsWith("META-INF/services/")) {
                        services.computeIfAbsent(e.getName(), k -> new StringBuilder())
                                .append(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8)).append('\n');
                        continue;
                    }
                    Path to = outDir.resolve(e.getName());
                    Files.createDirectories(to.getParent());
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
        }
        // Service files were kept out of the copy loop, so each one is written here once with the
        // lines from every jar.
        for (Map.Entry<String, StringBuilder> s : services.entrySet()) {
            Path to = outDir.resolve(s.getKey());
            Files.createDirectories(to.getParent());
            Files.writeString(to, s.getValue());
        }
    }

    /** Runs aapt: R.java for the app and every package named, and the resource apk for Robolectric. */
    static void aapt(Map<String, String> o) throws Exception {
        // Every key read here (deps, gen, manifest, framework, apk, res, assets, packages,
        // testConfig) must be given. A missing one reaches Path.of or the command list as null.
        Path deps = Path.of(o.get("deps"));
        Path gen = Path.of(o.get("gen"));
        // The gen folder is emptied so that R.java files for packages no longer named do not
        // survive.
        deleteTree(gen);
        Files.createDirectories(gen);
        // The -m flag places R.java under package folders in gen. The --auto-add-overlay flag lets
        // later -S folders add resources the first lacks. aapt gives the leftmost -S folder
        // precedence, so the app's own res overrides AAR res.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", o.get("manifest"), "-I", o.get("framework"), "-J", gen.toString(), "-F", o.get("apk"),
                "-S", o.get("res")));
        for (String r : Files.readAllLines(deps.resolve("res-dirs.txt"))) { cmd.add("-S"); cmd.add(r); }
        if (Files.isDirectory(Path.of(o.get("assets")))) { cmd.add("-A"); cmd.add(o.get("assets")); }
        // A LinkedHashSet drops duplicates and keeps first-seen order: app packages a:b plus AAR
        // packages b and c give a:b:c. aapt writes an R.java with the same ids for each of them.
        Set<String> pkgs = new LinkedHashSet<>(Arrays.asList(o.get("packages").split(":")));
        pkgs.addAll(Files.readAllLines(deps.resolve("packages.txt")));
        cmd.add("--extra-packages");
        cmd.add(String.join(":", pkgs));
        // With inheritIO, aapt's output goes to the build log. A nonzero exit fails the build and
        // reports the full command.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        Path config = Path.of(o.get("testConfig"));
        Files.createDirectories(config.getParent());
        // This writes the properties Robolectric reads to find the manifest, resources, assets and
        // resource apk. The package is fixed here rather than taken from the options.
        Files.writeString(config, "android_merged_manifest=" + o.get("manifest") + "\n"
                + "android_merged_resources=" + o.get("res") + "\n"
                + "android_merged_assets=" + o.get("assets") + "\n"
                + "android_resource_apk=" + o.get("apk") + "\n"
                + "android_custom_package=com.rs.pd.taotao\n");
    }

    /** Copies the source tree to out, leaving out the files listed (one path a line) in notBuilt. */
    static void sources(Path src, Path notBuilt, Path out) throws IOException {
        // Lines are trimmed, and blank lines and lines starting with # are ignored.
        Set<String> skip = Files.readAllLines(notBuilt).stream().map(String::trim)
                .filter(l -> !l.isEmpty() && !l.startsWith("#")).collect(Collectors.toSet());
        deleteTree(out);
        // Paths in notBuilt are relative to three folders above src. For src app/src/main/java the
        // root is app, so an entry reads src/main/java/com/x/Foo.java and uses the platform's
        // separator.
        Path root = src.toAbsolutePath().getParent().getParent().getParent();
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                if (skip.contains(root.relativize(f.toAbsolutePath()).toString())) continue;
                Path to = out.resolve(src.relativize(f));
                Files.createDirectories(to.getParent());
                // COPY_ATTRIBUTES keeps the source files' timestamps on the copies.
                Files.copy(f, to, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    // aapt 1 can't read forms that aapt 2 takes in AAR res: ids as values, formats on android: attrs,
    // and ids that a layout names before declaring them.
    static void rewriteValues(Path res) throws IOException {
        // Every XML file under res is rewritten. @id/ becomes @+id/ so that a reference also
        // declares the id, and a bare id element becomes an id item. The format is dropped from
        // android: attrs in either attribute order. A file is written back only if a rewrite
        // changed it.
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                String s = Files.readString(f);
                String t = s.replaceAll("=\"@id/", "=\"@+id/").replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                        .replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
                if (!t.equals(s)) Files.writeString(f, t);
            }
        }
    }

    /**
     * True only when some class mentions the support library and none mentions androidx. A jar
     * without classes gives false.
     */
    static boolean needsJetifier(Path jar) throws IOException {
        boolean support = false, androidx = false;
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                if (!e.getName().endsWith(".class")) continue;
                // ISO-8859-1 maps each byte to one char, so the text search works on raw class
                // bytes.
                String s = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.ISO_8859_1);
                support |= s.contains("android/support/") || s.contains("android.support.v4");
                androidx |= s.contains("androidx/");
            }
        }
        return support && !androidx;
    }

    /**
     * The jetifier classes are looked up by name at run time, so this file runs without them until
     * a jar actually needs jetifying. The method then returns the output path it was given.
     */
    static Path jetify(Path in, Path out) throws Exception {
        Class<?> parser = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
        Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
        Class<?> processor = Class.forName("com.android.tools.build.jetifier.processor.Processor");
        Object companion = processor.getField("Companion").get(null);
        Object p = companion.getClass().getMethod("createProcessor3", Class.forName("com.android.tools.build.jetifier.core.config.Config"),
                boolean.class, boolean.class, boolean.class, boolean.class, boolean.class, String.class)
                .invoke(companion, config, false, false, true, false, true, null);
        Class<?> mapping = Class.forName("com.android.tools.build.jetifier.processor.FileMapping");
        Object m = mapping.getConstructor(File.class, File.class).newInstance(in.toFile(), out.toFile());
        processor.getMethod("transform2", Set.class, boolean.class, boolean.class).invoke(p, Set.of(m), true, false);
        return out;
    }

    static boolean skipped(String name) {
        return name.equals("META-INF/MANIFEST.MF") || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
                || name.endsWith("module-info.class");
    }

    /**
     * Unlike unzip, this applies the skipped filter and writes into a folder shared by many jars.
     */
    static void unzipClasses(Path jar, Path to) throws IOException {
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                if (e.isDirectory() || skipped(e.getName())) continue;
                Path t = to.resolve(e.getName());
                Files.createDirectories(t.getParent());
                try (InputStream in = zip.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
            }
        }
    }

    /**
     * Entry names are normalized, and any that would resolve outside to, such as one starting with
     * ../, are skipped. Folders are created from each file's parent rather than from directory
     * entries.
     */
    static void unzip(Path zipFile, Path to) throws IOException {
        try (ZipFile zip = new ZipFile(zipFile.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                if (e.isDirectory()) continue;
                Path t = to.resolve(e.getName()).normalize();
                if (!t.startsWith(to)) continue;
                Files.createDirectories(t.getParent());
                try (InputStream in = zip.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
            }
        }
    }

    /**
     * Sorting paths in reverse puts a/b/c before a/b, so children are deleted before their
     * folders. A missing folder is left as is.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
