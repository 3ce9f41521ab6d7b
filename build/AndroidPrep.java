// Build step run by the pom (generate-sources): what Gradle's Android plugin does for this app.
// Jetifies the support-library packages, unpacks every aar (classes into target/classes), runs aapt
// over the app's and the aars' resources (R classes and the resource package Robolectric loads) and
// writes Robolectric's test_config.properties.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidPrep {
    static final List<String> JETIFY = List.of("arouter-api", "arouter-compiler", "rxlifecycle-components",
            "rxlifecycle-android", "recyclerview-swipe");
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // args[0] is the project base directory. It is made absolute so that every path written
        // below, including those in test_config.properties, is absolute.
        Path base = Paths.get(args[0]).toAbsolutePath(), target = base.resolve("target");
        Path classes = Files.createDirectories(target.resolve("classes"));
        List<String> resArgs = new ArrayList<>();
        // The TreeSet keeps package names sorted and drops duplicates. The --extra-packages value
        // is therefore the same on every run, and an aar whose manifest repeats one of these
        // module packages adds nothing.
        Set<String> packages = new TreeSet<>(List.of("com.rallanix.lib_base", "com.rallanix.main",
                "com.rallanix.module_bench", "com.rallanix.module_contacts", "com.rallanix.module_me"));
        // The processor jars are jetified into a processor-jetified sibling directory.
        jetifyIn(target.resolve("processor"));
        // The aars are read from their jetified copy, so the unpacking below sees the rewritten
        // classes. If target/aars does not exist, jetifyIn returns it unchanged and
        // newDirectoryStream then throws.
        Path aars = jetifyIn(target.resolve("aars"));
        try (DirectoryStream<Path> list = Files.newDirectoryStream(aars, "*.aar")) {
            // A fixed name order means that when two aars hold the same class path, the later one
            // overwrites it in target/classes. It also keeps the -S arguments in the same order on
            // every run.
            for (Path aar : sorted(list)) {
                // Each aar unpacks into target/aar under its own name minus ".aar", e.g.
                // foo-1.0.aar goes to target/aar/foo-1.0.
                Path dir = target.resolve("aar").resolve(aar.getFileName().toString().replace(".aar", ""));
                unzip(aar, dir);
                Path jars = dir.resolve("libs");
                List<Path> inner = new ArrayList<>(List.of(dir.resolve("classes.jar")));
                // Jars from the aar's libs folder are added after classes.jar, so their entries
                // overwrite same-named ones from it.
                if (Files.isDirectory(jars)) try (DirectoryStream<Path> l = Files.newDirectoryStream(jars, "*.jar")) { l.forEach(inner::add); }
                // classes.jar may be absent; only the jars that exist are unpacked.
                for (Path jar : inner) if (Files.exists(jar)) unzip(jar, classes);
                Path res = dir.resolve("res"), rTxt = dir.resolve("R.txt");
                // An empty res directory counts as no resources, so aapt gets no -S for it.
                boolean hasRes = Files.isDirectory(res) && Files.list(res).findAny().isPresent();
                if (hasRes) { resArgs.add("-S"); resArgs.add(res.toString()); }
                // An aar with a non-empty R.txt gets its package into --extra-packages even when
                // it has no res of its own, so aapt also writes an R class in that package.
                if (hasRes || (Files.exists(rTxt) && Files.size(rTxt) > 0)) {
                    // The first package="..." attribute in the manifest text is used; a manifest
                    // without one adds nothing.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                    if (m.find()) packages.add(m.group(1));
                }
            }
        }
        Path gen = Files.createDirectories(target.resolve("generated-sources/r"));
        Path apk = target.resolve("resources.ap_");
        // -m creates package directories under gen, and -J writes the R.java files there. The
        // app's own res is the first -S, so its resources take precedence over same-named ones
        // from the aars.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "-J", gen.toString(),
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-S", base.resolve("src/main/res").toString()));
        cmd.addAll(resArgs);
        // --auto-add-overlay accepts resources that exist only in a later -S directory. The
        // package names are joined with colons, e.g. "com.a:com.b".
        cmd.addAll(List.of("--auto-add-overlay", "-I", FRAMEWORK, "-F", apk.toString(),
                "--extra-packages", String.join(":", packages)));
        // inheritIO sends aapt's output to the build log; a non-zero exit stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // Robolectric looks for com/android/tools/test_config.properties on the test classpath, so
        // the file goes under generated-test-resources at that path.
        Path cfg = Files.createDirectories(target.resolve("generated-test-resources/com/android/tools"));
        Files.writeString(cfg.resolve("test_config.properties"),
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_merged_assets=" + base.resolve("src/main/assets") + "\n"
                + "android_custom_package=com.rallanix.oa\n");
    }

    /** Jetifies in place (into a "jetified" sibling, then back) each file of dir whose name starts with a JETIFY entry. */
    static Path jetifyIn(Path dir) throws Exception {
        // A missing directory is returned as it is and nothing is written.
        if (!Files.isDirectory(dir)) return dir;
        // For example, target/aars gets target/aars-jetified. The folder is kept between runs.
        Path out = Files.createDirectories(dir.resolveSibling(dir.getFileName() + "-jetified"));
        // The processor is created on the first file that needs jetifying and reused for the rest.
        Processor processor = null;
        try (DirectoryStream<Path> list = Files.newDirectoryStream(dir)) {
            for (Path in : sorted(list)) {
                String name = in.getFileName().toString();
                Path dest = out.resolve(name);
                // A file whose output is at least as new as the input is skipped, so a later run
                // redoes only changed files.
                if (Files.exists(dest) && Files.getLastModifiedTime(dest).compareTo(Files.getLastModifiedTime(in)) >= 0) continue;
                if (JETIFY.stream().anyMatch(name::startsWith)) {
                    // The processor is built from the Jetifier's default mapping configuration.
                    if (processor == null) processor = Processor.Companion.createProcessor3(
                            ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
                    // Stale output is removed first so the transform writes a new file.
                    Files.deleteIfExists(dest);
                    processor.transform2(Collections.singleton(new FileMapping(in.toFile(), dest.toFile())), true, false);
                } else {
                    // Files that need no jetifying are copied unchanged, replacing an older copy.
                    Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return out;
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // normalize followed by startsWith keeps every written file inside dir; an entry
                // such as "../x" resolves outside and is skipped.
                Path to = dir.resolve(e.getName()).normalize();
                if (!to.startsWith(dir) || e.isDirectory()) continue;
                // Parent directories are created per file, because directory entries are skipped
                // or may be missing.
                Files.createDirectories(to.getParent());
                // ZipInputStream stops at the end of the current entry, so only that entry's bytes
                // are copied; an existing file is overwritten.
                Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Collects a directory stream into a list in Path's natural order.
     */
    static List<Path> sorted(DirectoryStream<Path> list) {
        List<Path> l = new ArrayList<>();
        list.forEach(l::add);
        Collections.sort(l);
        return l;
    }
}
