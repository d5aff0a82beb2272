/*
 * Turns Android library archives into something a plain Maven build and Robolectric can use. main
 * unpacks each archive once with deleteTree and unzip, runs fixResources on that first unpack, and
 * collects @id references with collectIdRefs. Only entries listed in both aars.txt and
 * test-aars.txt give aapt a resource folder and get an R class; any other entry only adds classes
 * to test-classes. After aapt writes the app's R.txt, main builds a lookup map from it and passes
 * it to writeR, so each library's R class carries the app's numbers rather than the library's own.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin in generate-sources (Maven puts no AAR on a class path).
 * It unpacks the AARs listed in target/test-aars.txt, copies the classes of those in target/aars.txt
 * into target/classes and the test-only ones (androidx.test:monitor) into target/test-classes, rewrites their resources into a form that
 * Debian's aapt (Android 10) accepts, runs aapt over the app's and the libraries' resources, writes
 * one R.java per library package with the app's final ids, and writes Robolectric's
 * test_config.properties.
 * Usage: java tools/AndroidPrep.java PROJECT_DIR
 */
public class AndroidPrep {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // args[0] is required; with no argument this throws ArrayIndexOutOfBoundsException before
        // anything is written.
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path gen = target.resolve("generated-sources/r");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        // createDirectories succeeds when the folder already exists, so a rerun over an existing
        // target needs no cleanup.
        Files.createDirectories(gen);
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        List<Path> resDirs = new ArrayList<>();
        Map<String, Path> symbols = new LinkedHashMap<>();
        Set<String> usedIds = new TreeSet<>();
        List<String> main = List.of(Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator));
        for (String entry : Files.readString(target.resolve("test-aars.txt")).trim().split(File.pathSeparator)) {
            entry = entry.trim();
            if (entry.isEmpty()) continue;
            Path aar = Paths.get(entry);
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aar").resolve(name);
            // .done marks a finished unpack: a folder left half-written by an interrupted run
            // lacks it and is wiped and unpacked again, while a finished one is reused, so
            // fixResources runs once per archive.
            if (!Files.exists(dir.resolve(".done"))) {
                deleteTree(dir);
                unzip(aar, dir);
                Path res = dir.resolve("res");
                if (Files.isDirectory(res)) fixResources(res);
                Files.createFile(dir.resolve(".done"));
            }
            // Classes are copied again on every run, even when the unpack is cached; an entry in
            // aars.txt goes to target/classes and any other entry to target/test-classes.
            Path out = main.contains(entry) ? classes : testClasses;
            if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), out);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    // Jars under libs go to the same place as the archive's classes.jar.
                    for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(jar, out);
                }
            }
            Path res = dir.resolve("res");
            // Test-only archives stop here, so their resources never reach aapt and they get no R
            // class.
            if (out == testClasses) continue;
            // A res folder that holds only empty subfolders is left out of aapt's -S list.
            if (Files.isDirectory(res) && hasFiles(res)) {
                resDirs.add(res);
                collectIdRefs(res, usedIds);
            }
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(dir.resolve("R.txt")) && Files.exists(manifest)) {
                // The library's package comes from the first package attribute in its manifest; a
                // library without R.txt, or without a match, gets no R class.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) symbols.put(m.group(1), dir.resolve("R.txt"));
            }
        }

        // An @id that a library uses before its @+id is declared once here, as the last overlay.
        Path ids = target.resolve("aar-ids/values");
        Files.createDirectories(ids);
        StringBuilder idXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // The TreeSet gives each id once and in sorted order, so an @id/title used by two
        // libraries becomes one item.
        for (String id : usedIds) idXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(ids.resolve("ids.xml"), idXml.append("</resources>\n"));

        // -m writes R.java into package folders under -J, and --auto-add-overlay lets later -S
        // folders add resources the first folder lacks instead of failing.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "--min-sdk-version", "21"));
        // The first -S is the base set and each later one overlays it, so the order is the app,
        // then the stub res folders sorted by path, then the libraries in test-aars.txt order,
        // then the id overlay.
        cmd.add("-S");
        cmd.add(base.resolve("src/main/res").toString());
        try (Stream<Path> s = Files.list(base.resolve("stubs"))) {
            for (Path stubRes : s.map(p -> p.resolve("res")).filter(Files::isDirectory).sorted().collect(Collectors.toList())) {
                cmd.add("-S");
                cmd.add(stubRes.toString());
            }
        } catch (NoSuchFileException ignored) {
        }
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        cmd.add("-S");
        cmd.add(ids.getParent().toString());
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // --output-text-symbols makes aapt write target/R.txt, which is read back below;
        // resources.ap_ is the package named in test_config.properties.
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", target.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit from aapt stops the build before any R class or config is written;
        // inheritIO sends aapt's messages to the build log.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> app = new HashMap<>();
        // Each R.txt line is type, class, name, value, such as int id title 0x7f0a0012, stored
        // here under the key "id title". The split limit of 4 keeps a styleable array value such
        // as { 0x1, 0x2 } whole in the last field.
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) app.put(f[1] + " " + f[2], line);
        }
        for (Map.Entry<String, Path> e : symbols.entrySet()) {
            // writeR is not called for com.branovik, the package that test_config.properties below
            // names as the custom package.
            if (!e.getKey().equals("com.branovik")) writeR(gen, e.getKey(), e.getValue(), app);
        }

        // Robolectric reads com/android/tools/test_config.properties from the test class path, so
        // writing it into test-classes points the tests at the manifest and at resources.ap_.
        Path config = testClasses.resolve("com/android/tools");
        Files.createDirectories(config);
        Files.writeString(config.resolve("test_config.properties"),
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                        + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                        + "android_custom_package=com.branovik\n");
    }

    /** A library's R class holding the symbols of its R.txt, with the values aapt gave the app. */
    static void writeR(Path gen, String pkg, Path rTxt, Map<String, String> app) throws IOException {
        // The TreeMap orders the nested classes by name (attr before id before string), so the
        // output is the same from run to run.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            String appLine = app.get(f[1] + " " + f[2]);
            // A library symbol that the app's R.txt lacks is dropped rather than given the
            // library's own value.
            if (appLine == null) continue;
            // Only the value comes from the app's line, and the field type and name come from the
            // library's line, so an int[] styleable gets the app's whole brace list, such as {
            // 0x7f040001, 0x7f040002 }.
            String value = appLine.split(" ", 4)[3];
            StringBuilder sb = types.computeIfAbsent(f[1], k -> new StringBuilder());
            if (f[0].equals("int[]")) {
                sb.append("    public static int[] ").append(f[2]).append(" = ").append(value).append(";\n");
            } else {
                sb.append("    public static int ").append(f[2]).append(" = ").append(value).append(";\n");
            }
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        // Dots in the package become folders, so androidx.core writes gen/androidx/core/R.java,
        // replacing any R.java already there.
        Path dir = gen.resolve(pkg.replace('.', '/'));
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("R.java"), src.append("}\n"));
    }

    /** Rewrites what Android 10's aapt refuses in newer libraries' resources. */
    static void fixResources(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path file : files) {
            String xml = Files.readString(file, StandardCharsets.UTF_8);
            // A file that refers to a system_ colour, or sits in a folder ending in -v31 to -v39
            // such as values-v31, is deleted rather than rewritten; -v30 folders are kept.
            if (xml.contains("@android:color/system_") || file.getParent().getFileName().toString().matches(".*-v3[1-9]")) {
                Files.delete(file);
                continue;
            }
            // A bare id tag becomes an id item, and a format attribute on an android: attr is
            // dropped whether it comes before or after the name. A dimen whose text ends in % or
            // %p becomes a fraction item, so <dimen name="x">50%</dimen> turns into <item
            // type="dimen" format="fraction" name="x">50%</item>.
            String fixed = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%p?)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            if (!fixed.equals(xml)) Files.writeString(file, fixed, StandardCharsets.UTF_8);
        }
    }

    static void collectIdRefs(Path res, Set<String> ids) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path file : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = Pattern.compile("\"@id/([A-Za-z0-9_]+)\"").matcher(Files.readString(file, StandardCharsets.UTF_8));
                while (m.find()) ids.add(m.group(1));
            }
        }
    }

    /**
     * True when a regular file lies at any depth; a tree made only of folders gives false.
     */
    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path dest = out.resolve(e.getName()).normalize();
                // An entry whose normalized path would land outside out, such as ../x, is skipped.
                if (!dest.startsWith(out)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(dest);
                } else {
                    Files.createDirectories(dest.getParent());
                    // Existing files are replaced, so when two archives hold the same class, the
                    // one unzipped later wins.
                    Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order puts children before their parent, so each folder is already
            // empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
