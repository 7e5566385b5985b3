/*
 * The Android part of the Maven build, run at generate-sources by the JDK's source launcher
 * (exec-maven-plugin). Maven has no Android plug-in here, so this step does what the Android
 * Gradle plug-in would do for a Robolectric-only build:
 *  - unpacks every AAR of target/aars.txt (written by dependency:list), jetifies the ones built on the
 *    old support library, rewrites the resource constructs that Debian's aapt 1 rejects, and extracts
 *    their classes into target/classes (test scope: target/test-classes);
 *  - runs aapt against Debian's framework-res.apk, pinning every id of src/main/ids whose resource
 *    exists, and writes the app R, the own packages' R and one trimmed R per library;
 *  - writes the kotlinx.android.synthetic accessors of the layouts that Kotlin files import;
 *  - writes com/android/tools/test_config.properties, which hands the resources to Robolectric.
 * Arguments are key=value: base, out, androidAll, extraPackages (colon separated), jetify (artifact ids).
 */

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Turns the app's resources and its AAR dependencies into the inputs that javac, kotlinc and
 * Robolectric need, as one ordered run of static steps. All steps share three static fields: main
 * parses the arguments into arg, which several later steps read, and sets base and out, which
 * every step resolves its paths against. The order matters: unpackAars fills each Aar's dir, scope
 * and pkg, which aapt and writeLibraryRs read; copyAppRes makes a writable copy so writePins can
 * add public_ids.xml to it between the two aapt runs. The second aapt run writes the R.txt that
 * writeLibraryRs reads and the resources.ap_ that writeTestConfig points Robolectric at.
 */
public class AndroidBuild {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.data.yjh";

    static Path base, out;
    static Map<String, String> arg = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // Each argument is split at its first '=', so a value may itself hold '=';
            // "extraPackages=a.b:c.d" gives key extraPackages and value "a.b:c.d". An argument
            // with no '=' makes substring(0, -1) throw, and a repeated key keeps its last value.
            int i = a.indexOf('=');
            arg.put(a.substring(0, i), a.substring(i + 1));
        }
        base = Paths.get(arg.get("base"));
        out = Paths.get(arg.get("out"));
        // Checked before any unpacking, so a machine without the framework package fails at once
        // instead of after the AARs are extracted.
        if (!Files.exists(Paths.get(FRAMEWORK))) {
            throw new IllegalStateException(FRAMEWORK + " is missing: apt-get install aapt android-framework-res");
        }
        List<Aar> aars = unpackAars();
        Path appRes = copyAppRes();
        Path rDir = out.resolve("generated-sources/r");
        // Emptied first, so R classes of library packages that are no longer used do not stay
        // among the generated sources.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // Pass 1 tells which names exist; pass 2 pins the first commit's ids among them.
        Path pass1 = out.resolve("aapt-pass1");
        deleteTree(pass1);
        Files.createDirectories(pass1);
        // With no apk, aapt gets no -F and writes only R.java and R.txt into pass1; readSymbols
        // then gives every type/name that exists now.
        aapt(appRes, aars, pass1, null);
        // Must run before the second pass: it writes values/public_ids.xml into appRes, which the
        // second aapt run reads through its -S appRes.
        writePins(appRes, readSymbols(pass1.resolve("R.txt")));
        aapt(appRes, aars, rDir, out.resolve("resources.ap_"));
        // writeLibraryRs reads the final table from out/R.txt, so this move has to come before it.
        Files.move(rDir.resolve("R.txt"), out.resolve("R.txt"), StandardCopyOption.REPLACE_EXISTING);
        writeLibraryRs(aars, rDir);
        writeSynthetic(appRes);
        writeTestConfig();
    }

    // ---------------------------------------------------------------- AARs

    static class Aar {
        /**
         * Taken from one dependency:list line: artifact id, version and scope ("test" decides
         * where classes go and keeps the resources out of aapt); file is the AAR in the local
         * repository, dir its unpacked copy.
         */
        String artifact, version, scope;
        Path file, dir;
        /**
         * The package attribute of the AAR's manifest, or null when there is none; writeLibraryRs
         * skips AARs whose pkg is null.
         */
        String pkg;
    }

    static List<Aar> unpackAars() throws Exception {
        // jetify is split on commas, unlike extraPackages, which is split on colons; with no
        // argument the set holds just the empty string.
        Set<String> jetify = new HashSet<>(Arrays.asList(arg.getOrDefault("jetify", "").split(",")));
        List<Aar> aars = new ArrayList<>();
        for (String line : Files.readAllLines(out.resolve("aars.txt"))) {
            line = line.trim();
            // Any text after " -- " on a line is dropped before the line is split on colons.
            int m = line.indexOf(" -- ");
            if (m > 0) line = line.substring(0, m).trim();
            String[] p = line.split(":");
            // Lines with fewer than six parts, and dependencies whose type is not aar, are
            // skipped, so plain jars and header lines never become an Aar.
            if (p.length < 6 || !p[2].equals("aar")) continue;
            Aar a = new Aar();
            a.artifact = p[1];
            // Seven or more parts means a classifier sits before the version. Example
            // "g:material:aar:1.2.0:compile:/repo/m.aar" has six parts, so v is 3: version
            // "1.2.0", scope "compile", file "/repo/m.aar"; with a classifier every field moves
            // one part to the right.
            int v = p.length >= 7 ? 4 : 3;
            a.version = p[v];
            a.scope = p[v + 1];
            a.file = Paths.get(String.join(":", Arrays.copyOfRange(p, v + 2, p.length)));
            // The folder name holds artifact and version, so a version change unpacks into a new
            // folder instead of reusing the old one.
            a.dir = out.resolve("aar/" + a.artifact + "-" + a.version);
            aars.add(a);
        }
        Path classes = out.resolve("classes");
        Path testClasses = out.resolve("test-classes");
        for (Aar a : aars) {
            // .done is written only after unzip and rewriteResources both finish, so an unpack
            // that failed midway is deleted and done again on the next run.
            if (!Files.exists(a.dir.resolve(".done"))) {
                deleteTree(a.dir);
                Path source = a.file;
                // The jetified copy is written under out, and the AAR in the repository is left as
                // it is.
                if (jetify.contains(a.artifact)) source = jetify(a);
                unzip(source, a.dir, null);
                rewriteResources(a.dir.resolve("res"));
                Files.writeString(a.dir.resolve(".done"), "");
            }
            // Classes of test-scope AARs go to test-classes, so under Maven's usual classpaths
            // they are seen by tests but not by main compilation.
            Path target = a.scope.equals("test") ? testClasses : classes;
            List<Path> jars = new ArrayList<>();
            jars.add(a.dir.resolve("classes.jar"));
            Path libs = a.dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                // Kotlin finds a library's top-level functions through its .kotlin_module file, and
                // several libraries use the same file name: each gets a name of its own.
                String unique = "META-INF/" + a.dir.getFileName() + "-" + jar.getFileName().toString().replace(".jar", "") + ".kotlin_module";
                // Example: artifact core, version 1.3.0, classes.jar gives
                // META-INF/core-1.3.0-classes.kotlin_module. Other META-INF entries and
                // module-info.class are dropped, every other entry keeps its path, and since all
                // AARs unpack into the same target a later one overwrites a class of the same
                // name.
                if (Files.exists(jar)) unzip(jar, target, n -> n.endsWith(".kotlin_module") ? unique
                        : n.startsWith("META-INF/") || n.endsWith("module-info.class") ? null : n);
            }
            Path manifest = a.dir.resolve("AndroidManifest.xml");
            // Read even when the AAR was unpacked on an earlier run, because pkg is not stored on
            // disk; an AAR without a manifest makes readString throw.
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            a.pkg = pm.find() ? pm.group(1) : null;
        }
        return aars;
    }

    static Path jetify(Aar a) throws Exception {
        // Output is out/jetified/<AAR file name>, deleted first so the processor always writes a
        // fresh file; the returned path replaces a.file only as the source of unzip.
        Path to = out.resolve("jetified/" + a.file.getFileName());
        Files.createDirectories(to.getParent());
        Files.deleteIfExists(to);
        Object config = com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig();
        com.android.tools.build.jetifier.processor.Processor processor =
                com.android.tools.build.jetifier.processor.Processor.Companion.createProcessor3(
                        (com.android.tools.build.jetifier.core.config.Config) config, false, false, false, false, true, null);
        // One FileMapping per call: the one AAR in, its converted copy out, using the library's
        // default configuration.
        processor.transform(Set.of(new com.android.tools.build.jetifier.processor.FileMapping(a.file.toFile(), to.toFile())), false);
        return to;
    }

    /** The aapt2-only constructs of the AARs, written the way aapt 1 takes them. */
    static void rewriteResources(Path res) throws IOException {
        // An AAR with no res folder has nothing to rewrite.
        if (!Files.isDirectory(res)) return;
        Pattern idTag = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
        Pattern idTagOpen = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>");
        // Both attribute orders are covered. Example: <attr format="color"
        // name="android:textColor"/> and <attr name="android:textColor" format="color"/> both
        // become <attr name="android:textColor"/>. The format of attrs whose name has no android:
        // prefix is kept.
        Pattern androidAttrFormat = Pattern.compile("(<attr\\s+)format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");
        Pattern androidAttrFormat2 = Pattern.compile("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                String text = Files.readString(f);
                String was = text;
                // Only values folders (values, values-v21 and so on) get the <id> and <attr>
                // rewrites. Example: <id name="tag"/> becomes <item type="id" name="tag"/>.
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    text = idTag.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    text = idTagOpen.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    text = androidAttrFormat.matcher(text).replaceAll("$1$2");
                    text = androidAttrFormat2.matcher(text).replaceAll("$1");
                } else {
                    // In layout, menu and other files each reference "@id/title" becomes
                    // "@+id/title", so the file also declares the id.
                    text = text.replace("\"@id/", "\"@+id/");
                }
                // Files that no rule changed are not written again.
                if (!text.equals(was)) Files.writeString(f, text);
            }
        }
    }

    // ---------------------------------------------------------------- resources

    static Path copyAppRes() throws IOException {
        Path src = base.resolve("src/main/res");
        Path dst = out.resolve("app-res");
        // Deleted and copied fresh on each run, so a resource removed from src/main/res, or an old
        // public_ids.xml, does not remain in the copy aapt reads.
        deleteTree(dst);
        Files.createDirectories(dst);
        // Without src/main/res the copy stays empty and aapt still gets a -S folder.
        if (Files.isDirectory(src)) {
            try (Stream<Path> files = Files.walk(src)) {
                for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    Path t = dst.resolve(src.relativize(f).toString());
                    Files.createDirectories(t.getParent());
                    Files.copy(f, t);
                }
            }
        }
        return dst;
    }

    static void aapt(Path appRes, List<Aar> aars, Path javaOut, Path apk) throws Exception {
        // -J and --output-text-symbols both point at javaOut, so R.java and R.txt land in the same
        // folder.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--max-res-version", "29", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK,
                "-J", javaOut.toString(),
                "--output-text-symbols", javaOut.toString()));
        String extra = arg.getOrDefault("extraPackages", "");
        // --extra-packages makes aapt also write an R for each listed package, which is why
        // writeLibraryRs leaves those packages out.
        if (!extra.isEmpty()) cmd.addAll(List.of("--extra-packages", extra));
        if (apk != null) cmd.addAll(List.of("-F", apk.toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        cmd.addAll(List.of("-S", appRes.toString()));
        for (Aar a : aars) {
            Path res = a.dir.resolve("res");
            // Test-scope AARs, and AARs whose res folder is missing or empty, add no -S.
            if (!a.scope.equals("test") && Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
                cmd.addAll(List.of("-S", res.toString()));
            }
        }
        // The command is saved only on the run that builds the apk.
        if (apk != null) Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output, with stderr merged into it, is read before waitFor, so aapt cannot stall on
        // a full pipe.
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        List<String> shown = new ArrayList<>();
        for (String l : output.split("\n")) {
            // Lines containing "max res" and blank lines are dropped; anything left is printed,
            // even when aapt succeeds.
            if (l.contains("max res") || l.isBlank()) continue;
            shown.add(l);
        }
        if (rc != 0 || !shown.isEmpty()) System.out.println(String.join("\n", shown));
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "), command in target/aapt-command.txt");
    }

    /** type/name -> id of an aapt R.txt, with the int[] styleables as their text. */
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> symbols = new LinkedHashMap<>();
        for (String l : Files.readAllLines(rTxt)) {
            // Example: "int id title 0x7f0a0001" gives key "id/title" and value "int 0x7f0a0001".
            // "int[] styleable Foo { 0x7f040001, 0x7f040002 }" keeps the whole brace list as one
            // fourth part, so the value is "int[] { 0x7f040001, 0x7f040002 }".
            String[] p = l.split(" ", 4);
            if (p.length == 4) symbols.put(p[1] + "/" + p[2], p[0] + " " + p[3]);
        }
        return symbols;
    }

    /** Pins each id of the first commit's R classes (src/main/ids) whose resource exists. */
    static void writePins(Path appRes, Map<String, String> existing) throws IOException {
        Path ids = base.resolve("src/main/ids");
        // With no src/main/ids nothing is pinned, and because copyAppRes cleared appRes no
        // public_ids.xml from an earlier run is left.
        if (!Files.isDirectory(ids)) return;
        Set<String> handPinned = new HashSet<>();
        Set<Long> takenIds = new HashSet<>();
        Path hand = appRes.resolve("values/public.xml");
        Pattern pub = Pattern.compile("<public\\s+type=\"([^\"]+)\"\\s+name=\"([^\"]+)\"\\s+id=\"([^\"]+)\"");
        // Entries of the app's own values/public.xml win: their names are never pinned again and
        // their ids count as taken. The pattern needs type, name and id in that order, and
        // Long.decode accepts the "0x" form.
        if (Files.exists(hand)) {
            Matcher m = pub.matcher(Files.readString(hand));
            while (m.find()) {
                handPinned.add(m.group(1) + "/" + m.group(2));
                takenIds.add(Long.decode(m.group(3)));
            }
        }
        Pattern nested = Pattern.compile("class\\s+(\\w+)\\s*\\{");
        // Fields declared as int[] never match, because "int[]" does not fit "int\s+", so
        // styleables are never pinned.
        Pattern field = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        Map<String, Long> pins = new TreeMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(ids)) {
            // Files are sorted, so when one name has two ids in different files the id kept is
            // always the same one.
            files = s.filter(f -> f.toString().endsWith(".java")).sorted().collect(Collectors.toList());
        }
        for (Path f : files) {
            String text = Files.readString(f);
            String fileName = f.getFileName().toString().replace(".java", "");
            // A file named like R$id.java sets the type "id" for the whole file; R.java starts
            // with no type until a nested class opens.
            String type = fileName.contains("$") ? fileName.substring(fileName.indexOf('$') + 1) : null;
            // Walk the file in order: a nested "class x {" switches the type (R.java holds several).
            Matcher c = nested.matcher(text);
            List<int[]> starts = new ArrayList<>();
            List<String> types = new ArrayList<>();
            while (c.find()) {
                // The outer R class does not count as a type; only nested classes such as id or
                // layout do.
                if (c.group(1).equals("R") || c.group(1).startsWith("R$")) continue;
                starts.add(new int[]{c.start()});
                types.add(c.group(1));
            }
            Matcher m = field.matcher(text);
            while (m.find()) {
                String t = type;
                // The last nested class that opens before the field gives its type. Example:
                // "class id {" at offset 100 and "class layout {" at 500 make a field at 620 a
                // layout.
                for (int i = 0; i < starts.size(); i++) if (starts.get(i)[0] < m.start()) t = types.get(i);
                if (t == null) continue;
                String key = t + "/" + m.group(1);
                long id = Long.decode(m.group(2));
                // Skipped: names that public.xml already pins, names pass 1 no longer finds, and
                // ids whose byte in bits 16 to 23 is 0x01. Example: 0x7f010005 gives 0x01 and is
                // skipped, while 0x7f0a0001 gives 0x0a and is kept.
                if (handPinned.contains(key) || !existing.containsKey(key) || (id >>> 16 & 0xff) == 0x01) continue;
                Long before = pins.putIfAbsent(key, id);
                // before is unboxed for the comparison, so equal ids never print.
                if (before != null && before != id) System.out.println("ids: " + key + " has two ids, keeping " + Long.toHexString(before));
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated from src/main/ids -->\n<resources>\n");
        for (Map.Entry<String, Long> e : pins.entrySet()) {
            // The TreeMap walks keys in sorted order, so when "id/a" and "id/b" both carry
            // 0x7f0a0001 only "id/a" is pinned and "id/b" is reported; an id already in public.xml
            // is reported the same way.
            if (!takenIds.add(e.getValue())) {
                System.out.println("ids: " + e.getKey() + " shares id 0x" + Long.toHexString(e.getValue()) + ", not pinned");
                continue;
            }
            String[] tn = e.getKey().split("/");
            xml.append("  <public type=\"").append(tn[0]).append("\" name=\"").append(tn[1])
                    .append("\" id=\"0x").append(Long.toHexString(e.getValue())).append("\"/>\n");
        }
        xml.append("</resources>\n");
        Files.createDirectories(appRes.resolve("values"));
        Files.writeString(appRes.resolve("values/public_ids.xml"), xml.toString());
    }

    /** One R per library package, holding only the symbols of its R.txt, with the app's final ids. */
    static void writeLibraryRs(List<Aar> aars, Path rDir) throws IOException {
        Map<String, String> symbols = readSymbols(out.resolve("R.txt"));
        // The app package and the extraPackages get their R from aapt, so no trimmed R is written
        // for them here.
        Set<String> own = new HashSet<>(Arrays.asList(arg.getOrDefault("extraPackages", "").split(":")));
        own.add(APP_PACKAGE);
        // Several AARs with the same package add to one key set, and the sorted collections keep
        // the generated source stable between runs.
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Aar a : aars) {
            Path rTxt = a.dir.resolve("R.txt");
            if (a.pkg == null || own.contains(a.pkg) || !Files.exists(rTxt)) continue;
            Set<String> keys = byPackage.computeIfAbsent(a.pkg, k -> new TreeSet<>());
            for (String l : Files.readAllLines(rTxt)) {
                String[] p = l.split(" ", 4);
                if (p.length == 4) keys.add(p[1] + "/" + p[2]);
            }
        }
        int missing = 0;
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String key : e.getValue()) {
                String value = symbols.get(key);
                // A key from a library's R.txt that is missing from the final table is counted and
                // left out; resources of test-scope AARs end up here because they never reach
                // aapt.
                if (value == null) {
                    missing++;
                    continue;
                }
                String[] tn = key.split("/");
                String[] kv = value.split(" ", 2);
                StringBuilder b = types.computeIfAbsent(tn[0], k -> new StringBuilder());
                // For a styleable the value is the brace list from R.txt, which is already a valid
                // Java array initializer.
                if (kv[0].equals("int[]")) {
                    b.append("    public static int[] ").append(tn[1]).append(" = ").append(kv[1]).append(";\n");
                } else {
                    b.append("    public static int ").append(tn[1]).append(" = ").append(kv[1]).append(";\n");
                }
            }
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            }
            src.append("}\n");
            // Example: package androidx.appcompat is written to androidx/appcompat/R.java under
            // rDir.
            Path f = rDir.resolve(e.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, src.toString());
        }
        if (missing > 0) System.out.println("library R: " + missing + " symbols not in the resource table");
    }

    // ---------------------------------------------------------------- kotlinx.android.synthetic

    static void writeSynthetic(Path appRes) throws IOException {
        Path dir = out.resolve("generated-sources/synthetic");
        deleteTree(dir);
        Files.createDirectories(dir);
        Set<String> layouts = new TreeSet<>();
        // "import kotlinx.android.synthetic.main.activity_main.*" and its ".view.*" form both add
        // "activity_main"; only wildcard imports match, and src/main/java must exist or Files.walk
        // throws.
        Pattern imp = Pattern.compile("import\\s+kotlinx\\.android\\.synthetic\\.main\\.(\\w+)(\\.view)?\\.\\*");
        try (Stream<Path> s = Files.walk(base.resolve("src/main/java"))) {
            for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".kt"))::iterator) {
                Matcher m = imp.matcher(Files.readString(f));
                while (m.find()) layouts.add(m.group(1));
            }
        }
        Set<String> frameworkClasses = new HashSet<>();
        try (ZipFile zip = new ZipFile(arg.get("androidAll"))) {
            // Only top-level classes directly in android.widget, android.view or android.webkit
            // count; names with '$' fail the letters-only pattern. Example:
            // android/widget/TextView.class adds android.widget.TextView.
            zip.stream().map(ZipEntry::getName).filter(n -> n.matches("android/(widget|view|webkit)/[A-Za-z]+\\.class"))
                    .forEach(n -> frameworkClasses.add(n.replace(".class", "").replace('/', '.')));
        }
        for (String layout : layouts) {
            Map<String, String> views = new TreeMap<>();
            // Ids from every layout-* variant of the name go into one map, so a view whose class
            // differs between variants becomes a plain View.
            for (Path f : layoutFiles(appRes, layout)) collectIds(appRes, f, views, frameworkClasses);
            // A layout with no ids gets no generated files.
            if (views.isEmpty()) continue;
            // The main package gets properties on Activity, Fragment and Dialog; the .view package
            // gets the View form, matching the two import forms.
            StringBuilder main = new StringBuilder("@file:Suppress(\"EXTENSION_SHADOWED_BY_MEMBER\", \"NOTHING_TO_INLINE\")\npackage kotlinx.android.synthetic.main." + layout + "\n\n");
            StringBuilder view = new StringBuilder("@file:Suppress(\"EXTENSION_SHADOWED_BY_MEMBER\", \"NOTHING_TO_INLINE\")\npackage kotlinx.android.synthetic.main." + layout + ".view\n\n");
            for (Map.Entry<String, String> v : views.entrySet()) {
                String id = v.getKey(), type = v.getValue();
                String find = "findViewById<android.view.View>(" + APP_PACKAGE + ".R.id." + id + ") as " + type;
                main.append("inline val android.app.Activity.").append(id).append(": ").append(type).append("\n    get() = ").append(find).append("\n");
                // The Fragment property calls requireView(), so it is only usable while the
                // fragment has a view.
                main.append("inline val androidx.fragment.app.Fragment.").append(id).append(": ").append(type).append("\n    get() = requireView().").append(find).append("\n");
                main.append("inline val android.app.Dialog.").append(id).append(": ").append(type).append("\n    get() = ").append(find).append("\n");
                view.append("inline val android.view.View.").append(id).append(": ").append(type).append("\n    get() = ").append(find).append("\n");
            }
            Path f = dir.resolve("kotlinx/android/synthetic/main/" + layout + "/" + layout + ".kt");
            Files.createDirectories(f.getParent());
            Files.writeString(f, main.toString());
            Path fv = dir.resolve("kotlinx/android/synthetic/main/" + layout + "/view/" + layout + ".kt");
            Files.createDirectories(fv.getParent());
            Files.writeString(fv, view.toString());
        }
    }

    static List<Path> layoutFiles(Path appRes, String layout) throws IOException {
        List<Path> found = new ArrayList<>();
        try (Stream<Path> s = Files.list(appRes)) {
            // Every folder whose name starts with "layout" (layout, layout-land, layout-v21 and so
            // on) is searched, in the order Files.list returns them.
            for (Path d : (Iterable<Path>) s.filter(p -> p.getFileName().toString().startsWith("layout"))::iterator) {
                Path f = d.resolve(layout + ".xml");
                if (Files.exists(f)) found.add(f);
            }
        }
        return found;
    }

    /**
     * A start or self-closing tag whose name begins with a letter; group 2 holds its attributes,
     * whose values cannot contain a quote. Closing tags and "<?xml" never match.
     */
    static final Pattern TAG = Pattern.compile("<([A-Za-z][\\w.]*)((?:\\s+[\\w:]+\\s*=\\s*\"[^\"]*\")*)\\s*/?>");
    static final Pattern ATTR = Pattern.compile("([\\w:]+)\\s*=\\s*\"([^\"]*)\"");

    /** id -> view class of one layout file; an id seen with two classes is a plain View. */
    static void collectIds(Path appRes, Path file, Map<String, String> views, Set<String> framework) throws IOException {
        // Comments are removed first, so views that are commented out add no ids.
        String text = Files.readString(file).replaceAll("(?s)<!--.*?-->", "");
        Matcher m = TAG.matcher(text);
        while (m.find()) {
            String tag = m.group(1);
            Map<String, String> attrs = new HashMap<>();
            Matcher a = ATTR.matcher(m.group(2));
            while (a.find()) attrs.put(a.group(1), a.group(2));
            String id = attrs.get("android:id");
            // Tags without android:id are skipped, and so are fragment tags.
            if (id == null || tag.equals("fragment")) continue;
            // "@+id/title" and "@id/title" both become "title".
            id = id.replaceFirst("^@\\+?id/", "");
            String type;
            if (tag.equals("include")) {
                String inc = attrs.getOrDefault("layout", "").replaceFirst("^@layout/", "");
                List<Path> incFiles = layoutFiles(appRes, inc);
                // An include takes the class of the root of the first included file found; if no
                // file is found, the id is a plain View.
                type = incFiles.isEmpty() ? "android.view.View" : rootType(incFiles.get(0), framework);
            } else if (tag.equals("view")) {
                // A <view> tag takes its class attribute, or View when there is none.
                type = attrs.getOrDefault("class", "android.view.View");
            } else {
                type = viewClass(tag, framework);
            }
            String before = views.putIfAbsent(id, type);
            // Example: "title" seen as a TextView and then as an ImageView ends as
            // android.view.View; the same class seen twice is kept.
            if (before != null && !before.equals(type)) views.put(id, "android.view.View");
        }
    }

    static String rootType(Path file, Set<String> framework) throws IOException {
        String text = Files.readString(file).replaceAll("(?s)<!--.*?-->", "").replaceAll("<\\?xml[^>]*>", "");
        Matcher m = TAG.matcher(text);
        // A merge root, or no tag at all, has no single view class to give.
        if (!m.find() || m.group(1).equals("merge")) return "android.view.View";
        return viewClass(m.group(1), framework);
    }

    static String viewClass(String tag, Set<String> framework) {
        // Dotted tags are already full class names. A bare tag is tried in the widget, view, then
        // webkit package: "TextView" gives android.widget.TextView, "SurfaceView" gives
        // android.view.SurfaceView, and an unknown tag gives View.
        if (tag.contains(".")) return tag;
        for (String p : new String[]{"android.widget.", "android.view.", "android.webkit."}) {
            if (framework.contains(p + tag)) return p + tag;
        }
        return "android.view.View";
    }

    // ---------------------------------------------------------------- Robolectric

    static void writeTestConfig() throws IOException {
        // Written under test-classes, so Robolectric finds it on the test classpath at
        // com/android/tools/test_config.properties.
        Path f = out.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        StringBuilder b = new StringBuilder();
        // Absolute paths, so the file works from any working directory.
        b.append("android_resource_apk=").append(out.resolve("resources.ap_").toAbsolutePath()).append('\n');
        b.append("android_custom_package=").append(APP_PACKAGE).append('\n');
        b.append("android_merged_manifest=").append(base.resolve("src/main/AndroidManifest.xml").toAbsolutePath()).append('\n');
        Path assets = base.resolve("src/main/assets");
        // The assets line is written only when src/main/assets exists, as with the -A flag of
        // aapt.
        if (Files.isDirectory(assets)) b.append("android_merged_assets=").append(assets.toAbsolutePath()).append('\n');
        Files.writeString(f, b.toString());
    }

    // ---------------------------------------------------------------- files

    /** The name an entry gets when unpacked, or null to leave it out. */
    interface NameMapper {
        /**
         * Gets each entry's name in the archive.
         */
        String map(String name);
    }

    static void unzip(Path zip, Path to, NameMapper mapper) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                // The mapper runs before the directory check, so it sees directory entries too.
                String name = mapper == null ? e.getName() : mapper.map(e.getName());
                if (e.isDirectory() || name == null) continue;
                Path t = to.resolve(name).normalize();
                // An entry whose normalized path leaves the target folder, such as "../x.class",
                // is skipped.
                if (!t.startsWith(to)) continue;
                Files.createDirectories(t.getParent());
                // REPLACE_EXISTING lets a later archive overwrite a file of the same name; the
                // copy reads only the current entry from the stream.
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        // NOFOLLOW_LINKS makes a dangling symbolic link count as existing, so it is still deleted.
        if (!Files.exists(dir, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each file before the folder that holds it, so every folder is
            // already empty when it is deleted.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
