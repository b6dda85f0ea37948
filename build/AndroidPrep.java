/*
 * Builds the classes, the linked resource package and the R sources for a build without Gradle, in
 * a fixed order inside main: AAR classes first, then the AAR resources are extracted, then one
 * aapt link runs, then R classes are generated from the R.txt that the link writes. The static
 * fields base and target are set at the start of main, and main reads them from then on. Two stamp
 * files in target/prep decide whether the work runs. The class step reruns when either AAR list
 * changes. The resource step reruns when the lists, the app's resource trees or the manifest
 * change, or when resources.ap_ is missing. Each time the resource step runs, it rebuilds every R
 * source from scratch.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android part of the Maven build, run by maven-antrun in generate-sources (there is no Gradle
 * and no Android SDK here):
 * 1. unzips each AAR's classes.jar and libs/*.jar into target/classes (test AARs into
 *    target/test-aar-classes), after running Jetifier over the AARs built against the old
 *    support library;
 * 2. links the app's resources, the stand-ins' resources and every AAR's resources with Debian's
 *    aapt into target/resources/resources.ap_ (what Robolectric loads);
 * 3. writes the R classes from aapt's R.txt: every symbol for the app's packages, and for each
 *    library the symbols of its own R.txt.
 * Each step is skipped when its inputs have not changed.
 * Arguments: the project folder and the build folder.
 */
public class AndroidPrep {

    /** The project's packages whose code imports their own R. */
    static final String[] APP_PACKAGES = {
            "com.dalmevio.mse", "com.fenvonor.zhibo.common", "com.zb.login",
            "com.net.core.util.picture", "com.bigkoo.convenientbanner"};

    /** AARs compiled against android.support.*, which Jetifier moves to AndroidX. */
    static final Pattern NEEDS_JETIFIER = Pattern.compile("refresh-|arouter-api");

    /**
     * Passed to aapt with -I as the framework package that the app's android: references link
     * against.
     */
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * Project folder, taken from the first argument; main resolves all source paths against it.
     */
    static Path base;
    /**
     * Build folder, taken from the second argument; every output and stamp lives under it.
     */
    static Path target;

    public static void main(String[] args) throws Exception {
        base = Path.of(args[0]);
        target = Path.of(args[1]);
        Path prep = target.resolve("prep");
        Files.createDirectories(prep);
        // Each list file holds AAR paths joined by the platform path separator; a missing file
        // gives an empty list.
        List<Path> aars = readList(target.resolve("aars/compile.txt"));
        List<Path> testAars = readList(target.resolve("aars/test.txt"));
        // An AAR that appears in both lists counts only as a compile AAR, so its classes are
        // unpacked once, into target/classes.
        testAars.removeAll(aars);

        // Built from the lists' toString forms, so adding, removing or reordering an AAR reruns
        // this step; changes inside an AAR file are not detected.
        String classesStamp = aars + "|" + testAars;
        if (!classesStamp.equals(readStamp(prep.resolve("classes.stamp")))) {
            // Matched AARs are replaced by their rewritten copies, and input order is kept; a
            // class present in several AARs ends up as the one from the last AAR unpacked.
            List<Path> jetified = jetify(aars, prep.resolve("jetified"));
            for (Path aar : jetified) {
                unzipClasses(aar, target.resolve("classes"));
            }
            // Test AARs are unpacked as they are, without Jetifier.
            for (Path aar : testAars) {
                unzipClasses(aar, target.resolve("test-aar-classes"));
            }
            // Written only after all unpacking succeeds, so a failure leaves the old stamp and the
            // step runs again next time.
            Files.writeString(prep.resolve("classes.stamp"), classesStamp);
        }

        List<Path> resDirs = new ArrayList<>();
        resDirs.add(base.resolve("src/main/res"));
        resDirs.add(base.resolve("stubs/convenientbanner/res"));
        // Chained onto classesStamp so that a change to the AAR lists also relinks; treeStamp
        // gives "-" for a path that does not exist.
        String resStamp = classesStamp + "|" + treeStamp(base.resolve("src/main/res"))
                + treeStamp(base.resolve("stubs/convenientbanner/res"))
                + treeStamp(base.resolve("src/main/AndroidManifest.xml"));
        // Returns early only when the stamp matches and the linked package exists, so deleting
        // resources.ap_ alone forces this whole step to rerun.
        if (resStamp.equals(readStamp(prep.resolve("res.stamp")))
                && Files.exists(target.resolve("resources/resources.ap_"))) {
            return;
        }
        Map<String, Path> libraryRTxt = new LinkedHashMap<>();
        Path libRes = prep.resolve("aar-res");
        // Emptied first so that resources of an AAR dropped from the list are not linked again.
        deleteTree(libRes);
        for (Path aar : aars) {
            // For example, foo-1.2.aar gives foo-1.2, which names the extraction folder and
            // prefixes the library key.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = libRes.resolve(name);
            // Reads the original compile AARs, not the jetified copies; test AARs add no
            // resources.
            Map<String, byte[]> files = readZip(aar, e -> e.equals("AndroidManifest.xml")
                    || e.equals("R.txt") || e.startsWith("res/"));
            for (Map.Entry<String, byte[]> f : files.entrySet()) {
                String entry = f.getKey();
                // Resources in a folder with a version qualifier above 29 are skipped; for example
                // res/values-v31/values.xml is dropped while res/values-v21/values.xml is kept.
                if (entry.startsWith("res/") && tooNew(entry)) {
                    continue;
                }
                Path dest = out.resolve(entry);
                Files.createDirectories(dest.getParent());
                byte[] data = f.getValue();
                // Only XML under res is rewritten; binary files such as images are copied byte for
                // byte.
                if (entry.startsWith("res/") && entry.endsWith(".xml")) {
                    data = rewriteResource(entry, new String(data, StandardCharsets.UTF_8))
                            .getBytes(StandardCharsets.UTF_8);
                }
                Files.write(dest, data);
            }
            // Only AARs that ship a res folder add an -S entry; they follow the app's folders, in
            // AAR order.
            if (Files.isDirectory(out.resolve("res"))) {
                resDirs.add(out.resolve("res"));
            }
            // A library gets its own symbol set only when it has both an R.txt and a manifest with
            // a package attribute.
            if (Files.exists(out.resolve("R.txt")) && Files.exists(out.resolve("AndroidManifest.xml"))) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(out.resolve("AndroidManifest.xml")));
                if (m.find()) {
                    // The key joins file name and package, so two AARs with the same package keep
                    // separate entries; later code splits the package back out after the '@'.
                    libraryRTxt.put(name + "@" + m.group(1), out.resolve("R.txt"));
                }
            }
        }

        Path scratch = prep.resolve("aapt-java");
        Path symbols = prep.resolve("symbols");
        // The -J output is cleared on each run; this method does not read it again, because the R
        // sources are built from R.txt instead.
        deleteTree(scratch);
        Files.createDirectories(scratch);
        Files.createDirectories(symbols);
        Files.createDirectories(target.resolve("resources"));
        // -m makes aapt create package folders under -J, -f overwrites an existing resources.ap_,
        // and --output-text-symbols writes R.txt into the symbols folder, which is parsed next.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK_RES, "-J", scratch.toString(),
                "-F", target.resolve("resources/resources.ap_").toString(),
                "--output-text-symbols", symbols.toString()));
        // Only folders that exist are passed as -S.
        for (Path dir : resDirs) {
            if (Files.isDirectory(dir)) {
                cmd.add("-S");
                cmd.add(dir.toString());
            }
        }
        // inheritIO sends aapt's output to the build log; a nonzero exit stops the method before
        // any R source or stamp is written, so the next run tries again.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // These rows carry the ids assigned by this link, and every R class written below takes
        // its values from them.
        List<String[]> linked = parseRTxt(symbols.resolve("R.txt"));
        Path rDir = target.resolve("generated-sources/r");
        deleteTree(rDir);
        // Each app package receives every linked symbol, so their R classes have identical
        // contents.
        for (String pkg : APP_PACKAGES) {
            writeR(rDir, pkg, linked);
        }
        Map<String, List<String[]>> byPackage = new TreeMap<>();
        // Indexed by "type name", for example "string app_name"; when a key repeats, the later row
        // replaces the earlier one.
        Map<String, String[]> linkedByKey = new LinkedHashMap<>();
        for (String[] s : linked) {
            linkedByKey.put(s[1] + " " + s[2], s);
        }
        // For each library, keeps the linked rows whose type and name appear in the library's own
        // R.txt, using the linked value rather than the library's so the ids match resources.ap_.
        // Libraries that share a package merge into one list, and containsKey keeps each symbol
        // there once.
        for (Map.Entry<String, Path> lib : libraryRTxt.entrySet()) {
            String pkg = lib.getKey().substring(lib.getKey().indexOf('@') + 1);
            List<String[]> own = byPackage.computeIfAbsent(pkg, k -> new ArrayList<>());
            for (String[] s : parseRTxt(lib.getValue())) {
                String[] l = linkedByKey.get(s[1] + " " + s[2]);
                if (l != null && !containsKey(own, l)) {
                    own.add(l);
                }
            }
        }
        for (Map.Entry<String, List<String[]>> e : byPackage.entrySet()) {
            // App packages already hold the full set, so a library that shares one of their
            // packages is not written a second time.
            if (!List.of(APP_PACKAGES).contains(e.getKey())) {
                writeR(rDir, e.getKey(), e.getValue());
            }
        }
        // Written last, so any failure above leaves the old stamp and the resource step reruns.
        Files.writeString(prep.resolve("res.stamp"), resStamp);
    }

    /**
     * Linear search on type and name (columns 1 and 2), which makes the merge above quadratic in
     * the number of symbols per package.
     */
    static boolean containsKey(List<String[]> list, String[] s) {
        for (String[] o : list) {
            if (o[1].equals(s[1]) && o[2].equals(s[2])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the AARs whose file names match NEEDS_JETIFIER to outDir through a single Processor
     * run. It returns the input order, with each matched AAR swapped for its output path. When no
     * name matches, no Processor is created and the paths come back unchanged.
     */
    static List<Path> jetify(List<Path> aars, Path outDir) throws IOException {
        Files.createDirectories(outDir);
        List<Path> result = new ArrayList<>();
        java.util.Set<FileMapping> mappings = new java.util.LinkedHashSet<>();
        for (Path aar : aars) {
            if (NEEDS_JETIFIER.matcher(aar.getFileName().toString()).find()) {
                Path out = outDir.resolve(aar.getFileName());
                mappings.add(new FileMapping(aar.toFile(), out.toFile()));
                result.add(out);
            } else {
                result.add(aar);
            }
        }
        if (!mappings.isEmpty()) {
            Processor processor = Processor.Companion.createProcessor3(
                    ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
            processor.transform2(mappings, true, false);
        }
        return result;
    }

    static void unzipClasses(Path aar, Path dest) throws IOException {
        Map<String, byte[]> jars = readZip(aar, e -> e.equals("classes.jar")
                || (e.startsWith("libs/") && e.endsWith(".jar")));
        for (byte[] jar : jars.values()) {
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
                ZipEntry e;
                while ((e = in.getNextEntry()) != null) {
                    if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                        continue;
                    }
                    Path out = dest.resolve(e.getName());
                    Files.createDirectories(out.getParent());
                    // Files.copy reads only the bytes of the current entry from the
                    // ZipInputStream.
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** aapt1 links against API 29: drop resource folders for newer versions. */
    static boolean tooNew(String entry) {
        // A qualifier folder exists only in paths of three or more parts. For example,
        // res/values-v30/x.xml splits into res, values-v30 and x.xml, matches v30 and is dropped,
        // while values-land does not match and is kept.
        String[] parts = entry.split("/");
        if (parts.length < 3) {
            return false;
        }
        Matcher m = Pattern.compile("-v(\\d+)$").matcher(parts[1]);
        return m.find() && Integer.parseInt(m.group(1)) > 29;
    }

    /** What aapt1 can't read in resources written for aapt2. */
    static String rewriteResource(String entry, String xml) {
        if (entry.startsWith("res/values")) {
            // For example, <id name="foo"/> becomes <item type="id" name="foo"/>.
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Removes format only from <attr> tags that redeclare an android: attribute, so <attr
            // name="android:textSize" format="dimension"/> becomes <attr
            // name="android:textSize"/>; other attr tags keep their format.
            Matcher attr = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(xml);
            StringBuilder out = new StringBuilder();
            while (attr.find()) {
                // quoteReplacement stops a $ or backslash in the tag from being read as a group
                // reference.
                attr.appendReplacement(out, Matcher.quoteReplacement(
                        attr.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            }
            xml = attr.appendTail(out).toString();
            // A dimen whose value ends in %, such as 50%, is rewritten as an item of type dimen.
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                    "<item type=\"dimen\" name=\"$1\">$2</item>");
        } else if (entry.startsWith("res/layout")) {
            // Every layout reference @id/x becomes @+id/x, so aapt declares the id even when no
            // other file does.
            xml = xml.replace("=\"@id/", "=\"@+id/");
        }
        return xml;
    }

    /** Rows of R.txt: javaType, type, name, value. */
    static List<String[]> parseRTxt(Path file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        // Each line is split into at most four fields, so a styleable value such as { 0x1, 0x2 }
        // stays whole in the fourth field; lines with fewer fields are skipped.
        for (String line : Files.readAllLines(file)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) {
                rows.add(p);
            }
        }
        return rows;
    }

    /**
     * Groups rows by type into sorted nested classes and copies each value verbatim. For example,
     * the row int string app_name 0x7f0e001b becomes public static final int app_name =
     * 0x7f0e001b; inside class string. The file is written to the package's folder under rDir.
     */
    static void writeR(Path rDir, String pkg, List<String[]> symbols) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String[] s : symbols) {
            StringBuilder b = types.computeIfAbsent(s[1], k -> new StringBuilder());
            b.append("        public static final ").append(s[0]).append(' ').append(s[2])
                    .append(" = ").append(s[3]).append(";\n");
        }
        StringBuilder src = new StringBuilder("/* Written by build/AndroidPrep.java from aapt's R.txt. */\n")
                .append("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("    public static final class ").append(t.getKey()).append(" {\n")
                    .append(t.getValue()).append("    }\n");
        }
        src.append("}\n");
        Path out = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src);
    }

    /**
     * Loads the wanted non-directory entries into memory in zip order, keyed by entry name; if a
     * name repeats, the bytes of the last copy are kept.
     */
    static Map<String, byte[]> readZip(Path zip, java.util.function.Predicate<String> wanted)
            throws IOException {
        Map<String, byte[]> out = new LinkedHashMap<>();
        try (InputStream raw = Files.newInputStream(zip); ZipInputStream in = new ZipInputStream(raw)) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                if (!e.isDirectory() && wanted.test(e.getName())) {
                    out.put(e.getName(), in.readAllBytes());
                }
            }
        }
        return out;
    }

    static List<Path> readList(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (Files.exists(file)) {
            // The text is trimmed first so a trailing newline does not end up in the last path;
            // blank pieces, for example from doubled separators, are skipped.
            for (String p : Files.readString(file).trim().split(Pattern.quote(File.pathSeparator))) {
                if (!p.isBlank()) {
                    out.add(Path.of(p));
                }
            }
        }
        return out;
    }

    static String readStamp(Path file) throws IOException {
        // A missing stamp reads as empty, which never equals a built stamp, so a first run does
        // every step.
        return Files.exists(file) ? Files.readString(file) : "";
    }

    /**
     * Fingerprints a file or a tree from each sorted path's name, modification time and size, so
     * editing, touching, adding or removing a file changes the result.
     */
    static String treeStamp(Path root) throws IOException {
        if (!Files.exists(root)) {
            return "-";
        }
        StringBuilder b = new StringBuilder();
        try (Stream<Path> s = Files.walk(root)) {
            for (Path p : (Iterable<Path>) s.sorted()::iterator) {
                b.append(p).append(Files.getLastModifiedTime(p).toMillis()).append(Files.size(p));
            }
        }
        // The stamp is shortened to the hash in hex followed by the length of the full text.
        return Integer.toHexString(b.toString().hashCode()) + b.length();
    }

    /**
     * Reverse lexical order places every child before its parent folder, so folders are empty by
     * the time they are deleted; a missing root does nothing.
     */
    static void deleteTree(Path root) throws IOException {
        if (!Files.exists(root)) {
            return;
        }
        try (Stream<Path> s = Files.walk(root)) {
            List<Path> all = new ArrayList<>(s.toList());
            all.sort(Comparator.reverseOrder());
            for (Path p : all) {
                Files.delete(p);
            }
        }
    }
}
