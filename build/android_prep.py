#!/usr/bin/env python3
"""The Android part of the Maven build, run in generate-sources.

1. Lays out the sources to compile in target/app-src: src/main/java and every stubs/<name>/ folder
   (stubs/server aside), less the files listed in build/excluded.txt.
2. Unpacks each AAR that Maven copied to target/aar/{main,test}: its classes go to target/classes
   (test AARs to target/test-classes), its res/ is patched for Debian's aapt (v1).
3. Runs aapt on the manifest, src/main/res and the AARs' res/: target/android/resources.ap_,
   target/android/R.txt and R.java for the app's package.
4. Writes the R classes of the libraries (their own symbols, with the app's final ids) and BuildConfig.
"""
import os, re, shutil, subprocess, sys, zipfile

basedir, target, package = sys.argv[1:4]
FRAMEWORK = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
gen = os.path.join(target, "generated-sources", "r")
android = os.path.join(target, "android")


def app_sources():
    out = os.path.join(target, "app-src")
    shutil.rmtree(out, ignore_errors=True)
    excluded = set()
    listing = os.environ.get("EXCLUDED_LIST") or os.path.join(basedir, "build", "excluded.txt")
    if os.path.exists(listing):
        with open(listing) as f:
            excluded = {l.strip() for l in f if l.strip() and not l.startswith("#")}
    roots = [os.path.join(basedir, "src", "main", "java")]
    stubs = os.path.join(basedir, "stubs")
    if os.path.isdir(stubs):
        roots += [os.path.join(stubs, d) for d in sorted(os.listdir(stubs))
                  if d != "server" and os.path.isdir(os.path.join(stubs, d))]
    count = 0
    for root in roots:
        for d, _, files in os.walk(root):
            for name in files:
                if not name.endswith((".java", ".kt")):
                    continue
                src = os.path.join(d, name)
                rel = os.path.relpath(src, root)
                if rel in excluded or os.path.relpath(src, basedir) in excluded:
                    continue
                dst = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copyfile(src, dst)
                count += 1
    return count


def explode(kind):
    """Unzips the AARs of one scope; returns [(name, dir)]."""
    src = os.path.join(target, "aar", kind)
    dst_root = os.path.join(target, "aar-exploded", kind)
    classes = os.path.join(target, "classes" if kind == "main" else "test-classes")
    os.makedirs(classes, exist_ok=True)
    out = []
    if not os.path.isdir(src):
        return out
    for aar in sorted(os.listdir(src)):
        if not aar.endswith(".aar"):
            continue
        name = aar[:-4]
        dst = os.path.join(dst_root, name)
        stamp = os.path.join(dst, ".unpacked")
        if not os.path.exists(stamp):
            shutil.rmtree(dst, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(src, aar)) as z:
                z.extractall(dst)
            patch_res(os.path.join(dst, "res"))
            jars = [os.path.join(dst, "classes.jar")]
            libs = os.path.join(dst, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if member.startswith("META-INF/") and member.endswith(".kotlin_module"):
                                # kotlinc finds top-level functions (ktx extensions) through these; one name per AAR
                                os.makedirs(os.path.join(classes, "META-INF"), exist_ok=True)
                                with open(os.path.join(classes, "META-INF", name + "-" + os.path.basename(member)), "wb") as module_file:
                                    module_file.write(z.read(member))
                                continue
                            if member.startswith("META-INF/") and not member.startswith("META-INF/services"):
                                continue
                            z.extract(member, classes)
            open(stamp, "w").close()
        out.append((name, dst))
    return out


def patch_res(res):
    """Rewrites the aapt2-only forms that aapt v1 rejects."""
    if not os.path.isdir(res):
        return
    macros = {}
    for d, _, files in os.walk(res):
        for f in files:
            if f.endswith(".xml") and os.path.basename(d).startswith("values"):
                text = open(os.path.join(d, f), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    for d, _, files in os.walk(res):
        values = os.path.basename(d).startswith("values")
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(d, f)
            text = open(path, encoding="utf-8").read()
            new = text
            for _ in range(2):
                new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
            if values:
                new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", new)
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
                new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
                new = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                             r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
            else:
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def aapt(aars):
    os.makedirs(gen, exist_ok=True)
    os.makedirs(android, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(basedir, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(android, "resources.ap_"),
           "--output-text-symbols", android,
           # the in-project photo picker reads its resources through its own R
           "--extra-packages", "com.sylerex.photopicker"]
    res = os.path.join(basedir, "src", "main", "res")
    if os.path.isdir(res):
        cmd += ["-S", res]
    for _, d in aars:
        if os.path.isdir(os.path.join(d, "res")):
            cmd += ["-S", os.path.join(d, "res")]
    assets = os.path.join(basedir, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)


def library_r(aars):
    final = {}
    with open(os.path.join(android, "R.txt")) as f:
        for line in f:
            kind, typ, name, value = line.rstrip("\n").split(" ", 3)
            final[(typ, name)] = (kind, value)
    written = []
    lib_src = os.path.join(android, "lib-r")
    shutil.rmtree(lib_src, ignore_errors=True)
    seen = set()
    for _, d in aars:
        rtxt = os.path.join(d, "R.txt")
        manifest = os.path.join(d, "AndroidManifest.xml")
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0 or not os.path.exists(manifest):
            continue
        pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        if pkg == package or pkg in seen:
            continue
        seen.add(pkg)
        types = {}
        with open(rtxt) as f:
            for line in f:
                parts = line.rstrip("\n").split(" ", 3)
                if len(parts) < 4 or (parts[1], parts[2]) not in final:
                    continue
                types.setdefault(parts[1], []).append(parts[2])
        body = ["package %s;" % pkg, "", "public final class R {"]
        for typ in sorted(types):
            body.append("  public static final class %s {" % typ)
            for name in types[typ]:
                kind, value = final[(typ, name)]
                if kind == "int[]":
                    body.append("    public static final int[] %s = %s;" % (name, value))
                else:
                    body.append("    public static final int %s = %s;" % (name, value))
            body.append("  }")
        body.append("}")
        path = os.path.join(lib_src, pkg.replace(".", "/"), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w").write("\n".join(body) + "\n")
        written.append(path)
    if written:
        subprocess.run(["javac", "--release", "17", "-nowarn", "-d", os.path.join(target, "classes")] + written,
                       check=True)
    return len(written)


def build_config():
    path = os.path.join(gen, package.replace(".", "/"), "BuildConfig.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write(
        "package %s;\n\npublic final class BuildConfig {\n"
        "  public static final boolean DEBUG = false;\n"
        "  public static final String APPLICATION_ID = \"%s\";\n"
        "  public static final boolean ROLE_FLAVOR_MEET = true;\n"
        "  public static final boolean GP_EXTERNAL = false;\n"
        "}\n" % (package, package))


sources = app_sources()
# classes of files left out since the last build must not linger: start from the AARs' classes alone
for stale in ("classes", "aar-exploded"):
    shutil.rmtree(os.path.join(target, stale), ignore_errors=True)
main_aars = explode("main")
explode("test")
aapt(main_aars)
libs = library_r(main_aars)
build_config()
print("android-prep: %d sources, %d AARs, R for %s + %d library packages" % (sources, len(main_aars), package, libs))
