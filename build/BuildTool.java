import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (antrun) before compiling:
 *  1. unpacks the classes of each AAR in target/aar into target/classes, and its res/ into target/aar-res;
 *  2. copies the first-commit files listed in build/sources/*.txt (or, in mode "all", the whole tree) to target/selected-src;
 *  3. runs Debian's aapt on the manifest and res/ (the app's and the AARs') to make R and target/resources.ap_,
 *     and tells Robolectric where they are (com/android/tools/test_config.properties);
 *  4. writes the R-like holder classes the code reads (HOLDERS) next to R, each nested class a copy of one R type.
 * Usage: java BuildTool.java BASEDIR TARGETDIR list|all
 */
public class BuildTool {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.torralix.order";
    /** Holder class, then its nested classes as name:R type. */
    static final String[][] HOLDERS = {
        {"com.zomato.ui.android.ResourceIds", "Anim:anim", "AnimatorIds:animator", "Animators:animator", "Attr:attr", "AttrIds:style",
            "Bool:bool", "Color:color", "Color2:color", "ColorResources:color", "color:color", "Dimen:dimen", "Dimens:dimen",
            "Dimension:dimen", "Dimensions:dimen", "dimen:dimen", "Drawable:drawable", "Drawable2:drawable", "Id:id", "id:id",
            "Layout:layout", "Layouts:layout", "layout:layout", "StringIds:string", "StringResources:string", "Strings:string",
            "Styleable:styleable", "StyleableIds:styleable", "styleable:styleable"},
        {"com.zomato.library.payments.PaymentResources", "Animations:anim", "Colors:color", "Dimens:dimen", "Dimensions:dimen",
            "Drawables:drawable", "Ids:id", "LAYOUT:layout", "Layouts:layout", "Strings:string"},
        {"com.zomato.ui.lib.AppResources", "AnimatorResources:animator", "AttrIds:attr", "ColorIds:color", "DimenIds:dimen",
            "DrawableIds:drawable", "Drawables:drawable", "Ids:id", "Layout:layout", "Layout2:layout", "StyleableIds:styleable"},
    };

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath(), target = Paths.get(args[1]).toAbsolutePath();
        String mode = args.length > 2 ? args[2] : "list";
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        List<String> packages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        unpackAars(target.resolve("aar"), classes, target.resolve("aar-res"), packages, resDirs);
        selectSources(base, target.resolve("selected-src"), mode);
        runAapt(base, target, packages, resDirs, classes);
    }

    static void unpackAars(Path aarDir, Path classes, Path resOut, List<String> packages, List<Path> resDirs) throws IOException {
        if (!Files.isDirectory(aarDir)) return;
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = resOut.resolve(name).resolve("res");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    String n = entry.getName();
                    if (entry.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(entry))) {
                            for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                                if (c.isDirectory() || c.getName().startsWith("META-INF")) continue;
                                Path out = classes.resolve(c.getName());
                                if (Files.exists(out)) continue;
                                Files.createDirectories(out.getParent());
                                Files.copy(jar, out);
                            }
                        }
                    } else if (n.startsWith("res/")) {
                        Path out = res.resolve(n.substring(4));
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(entry)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    } else if (n.equals("AndroidManifest.xml")) {
                        String xml = new String(zip.getInputStream(entry).readAllBytes(), "UTF-8");
                        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(xml);
                        if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
                    }
                }
            }
            if (Files.isDirectory(res)) resDirs.add(res);
        }
    }

    static void selectSources(Path base, Path out, String mode) throws IOException {
        deleteTree(out);
        Files.createDirectories(out);
        Path src = base.resolve("src/main/java");
        if (mode.equals("all")) { copyTree(src, out); return; }
        List<Path> lists;
        try (Stream<Path> s = Files.list(base.resolve("build/sources"))) { lists = s.filter(p -> p.toString().endsWith(".txt")).sorted().collect(Collectors.toList()); }
        for (Path list : lists) {
            for (String line : Files.readAllLines(list)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                Path from = src.resolve(line);
                if (Files.isDirectory(from)) copyTree(from, out.resolve(line));
                else if (Files.exists(from)) { Files.createDirectories(out.resolve(line).getParent()); Files.copy(from, out.resolve(line), StandardCopyOption.REPLACE_EXISTING); }
                else throw new FileNotFoundException(list.getFileName() + ": " + line);
            }
        }
    }

    static void runAapt(Path base, Path target, List<String> packages, List<Path> resDirs, Path classes) throws Exception {
        Path rDir = target.resolve("generated-sources/r");
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), assets = base.resolve("src/main/assets");
        Set<String> extra = new LinkedHashSet<>(packages);
        Path extraList = base.resolve("build/r-packages.txt");
        if (Files.exists(extraList))
            for (String l : Files.readAllLines(extraList)) if (!l.trim().isEmpty() && !l.startsWith("#")) extra.add(l.trim());
        extra.remove(APP_PACKAGE);
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-J", rDir.toString(), "-M", manifest.toString(), "-I", FRAMEWORK, "-F", target.resolve("resources.ap_").toString()));
        if (Files.isDirectory(base.resolve("src/main/res"))) { cmd.add("-S"); cmd.add(base.resolve("src/main/res").toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        writeHolders(rDir);
        Path config = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, Arrays.asList(
                "android_merged_manifest=" + manifest,
                "android_resource_apk=" + target.resolve("resources.ap_"),
                "android_merged_assets=" + assets,
                "android_custom_package=" + APP_PACKAGE));
    }

    static void writeHolders(Path rDir) throws IOException {
        String rClass = APP_PACKAGE + ".R";
        Map<String, List<String>> fields = new HashMap<>();
        String type = null;
        Pattern cls = Pattern.compile("^    public static final class (\\w+) \\{"), field = Pattern.compile("^        public static final (int(\\[\\])?) (\\w+)");
        for (String l : Files.readAllLines(rDir.resolve(rClass.replace('.', '/') + ".java"))) {
            Matcher m = cls.matcher(l), f = field.matcher(l);
            if (m.find()) fields.put(type = m.group(1), new ArrayList<>());
            else if (f.find() && type != null) fields.get(type).add(f.group(1) + " " + f.group(3) + " = " + rClass + "." + type + "." + f.group(3));
        }
        for (String[] holder : HOLDERS) {
            int dot = holder[0].lastIndexOf('.');
            StringBuilder out = new StringBuilder("package " + holder[0].substring(0, dot) + ";\n\n/** Made by build/BuildTool.java: "
                    + rClass + " under the names the code reads. */\npublic final class " + holder[0].substring(dot + 1) + " {\n");
            for (int i = 1; i < holder.length; i++) {
                String[] nr = holder[i].split(":");
                out.append("    public static final class ").append(nr[0]).append(" {\n");
                for (String f : fields.getOrDefault(nr[1], Collections.emptyList())) out.append("        public static final ").append(f).append(";\n");
                out.append("    }\n");
            }
            Path file = rDir.resolve(holder[0].replace('.', '/') + ".java");
            Files.createDirectories(file.getParent());
            Files.write(file, out.append("}\n").toString().getBytes("UTF-8"));
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path dest = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(dest);
                else Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
