#!/usr/bin/env python3
"""Resource step of the Maven build (run by exec-maven-plugin in generate-sources).

1. unzips every AAR that maven-dependency-plugin copied to <target>/aars
2. puts each AAR's classes.jar and libs/*.jar into target/classes (so kotlinc, javac and surefire all see them)
3. copies each AAR's res/ and rewrites what Debian's aapt 10 cannot read (aapt2-only syntax, API>29 references)
4. runs aapt: the app's R.java and the resource APK (with assets); small R stubs for every library package
5. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
"""
import argparse, glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID = "http://schemas.android.com/apk/res/android"
AUTO = "http://schemas.android.com/apk/res-auto"
AAPT = "http://schemas.android.com/aapt"
TOOLS = "http://schemas.android.com/tools"
for p, u in (("android", ANDROID), ("app", AUTO), ("aapt", AAPT), ("tools", TOOLS)):
    ET.register_namespace(p, u)

MAX_API = 29  # API level of Debian's framework-res.apk
STAND_IN_ATTRS = set()


def log(*a):
    print("[android-res]", *a, flush=True)


# ---------------------------------------------------------------- framework symbols (what -I knows)
def framework_symbols(framework_apk, cache):
    """Public resource names of framework-res.apk, as {'attr': {...}, 'color': {...}, ...}."""
    if os.path.exists(cache):
        names = open(cache).read().split()
    else:
        out = subprocess.run(["aapt", "dump", "resources", framework_apk],
                             capture_output=True, text=True, check=True).stdout
        names = sorted(set(re.findall(r"spec resource 0x01[0-9a-f]{6} android:([a-z-]+/[A-Za-z0-9_.]+): flags=0x4[0-9a-f]{7}", out)))
        with open(cache, "w") as f:
            f.write("\n".join(names))
    sym = {}
    for n in names:
        t, _, name = n.partition("/")
        sym.setdefault(t, set()).add(name)
    return sym


# ---------------------------------------------------------------- filters
def api_of(dirname):
    m = re.search(r"-v(\d+)$", dirname)
    return int(m.group(1)) if m else 0


def fix_values_text(s, sym, stats):
    # aapt2 short form <id name="x"/> -> <item type="id" name="x"/>
    s, n = re.subn(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', s)
    stats["id-tags"] += n
    s, n = re.subn(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', s)
    stats["id-tags"] += n

    # <dimen name="x">30%</dimen>: aapt 1 allows a fraction only in <item type="dimen">
    s, n = re.subn(r"<dimen\s+name=\"([^\"]+)\"\s*>([^<]*%)</dimen>", r'<item name="\1" type="dimen">\2</item>', s)
    stats["fraction-dimens"] += n

    # <attr name="android:x" format="..."/> in a styleable: aapt 1 reads the format as a redefinition
    def strip_fmt(m):
        stats["android-attr-format"] += 1
        return re.sub(r'\s+format="[^"]*"', "", m.group(0))
    s = re.sub(r"<attr\b[^>]*name=\"android:[^\"]+\"[^>]*/>", lambda m: strip_fmt(m) if "format=" in m.group(0) else m.group(0), s)

    # framework attrs newer than API 29 in styleables and styles: drop them
    attrs = sym.get("attr", set())

    def rename_attr(m):
        if m.group(1) in attrs:
            return m.group(0)
        # keeps the R field name <Styleable>_android_<x> that library code reads; the attr is never set
        stats["renamed-new-android-attr:" + m.group(1)] += 1
        STAND_IN_ATTRS.add("android_" + m.group(1))
        return '<attr name="android_%s"/>' % m.group(1)

    def drop_item(m):
        if m.group(1) in attrs:
            return m.group(0)
        stats["dropped-style-item:android:" + m.group(1)] += 1
        return ""
    s = re.sub(r"<attr\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*/>", rename_attr, s)
    s = re.sub(r"<item\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>.*?</item>", drop_item, s, flags=re.S)
    return s


REF = re.compile(r"@(\*?)android:([a-z]+)/([A-Za-z0-9_.]+)")


def unknown_framework_refs(s, sym):
    bad = []
    for star, t, n in REF.findall(s):
        if not star and n not in sym.get(t, set()):
            bad.append(f"{t}/{n}")
    for n in re.findall(r"\?android:(?:attr/)?([A-Za-z0-9_]+)", s):
        if n not in sym.get("attr", set()):
            bad.append(f"attr/{n}")
    return bad


def drop_items_with_bad_refs(s, sym, stats):
    """In values files: drop <item>/<color>/... elements whose value names a framework resource aapt 10 lacks."""
    def chk(m):
        bad = unknown_framework_refs(m.group(0), sym)
        if bad:
            for b in bad:
                stats["dropped-item-ref:" + b] += 1
            return ""
        return m.group(0)
    return re.sub(r"<(item|color|dimen|string|integer|bool|drawable)\b[^>]*>[^<]*</\1>", chk, s)


def inline_macros(res_dirs, stats):
    macros = {}
    for rd in res_dirs:
        for dp, _, fs in os.walk(rd):
            for f in fs:
                if f.endswith(".xml") and os.path.basename(dp).startswith("values"):
                    p = os.path.join(dp, f)
                    s = open(p, encoding="utf-8").read()
                    if "<macro" in s:
                        for name, body in re.findall(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>", s, re.S):
                            macros[name] = body.strip()
                        s = re.sub(r"\s*<macro\s+name=\"[^\"]+\"\s*>.*?</macro>", "", s, flags=re.S)
                        open(p, "w", encoding="utf-8").write(s)
    if not macros:
        return

    def resolve(v, depth=0):
        return re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: resolve(macros[m.group(1)], depth + 1) if depth < 10 else m.group(0), v)
    for rd in res_dirs:
        for dp, _, fs in os.walk(rd):
            for f in fs:
                if f.endswith(".xml"):
                    p = os.path.join(dp, f)
                    s = open(p, encoding="utf-8").read()
                    if "@macro/" in s:
                        s2 = resolve(s)
                        stats["macro-refs-inlined"] += s.count("@macro/")
                        open(p, "w", encoding="utf-8").write(s2)


def extract_inline_xml(path, stats):
    """aapt2's <aapt:attr name="android:x"><child/></aapt:attr>: write child to its own file, point x at it."""
    d = os.path.dirname(path)
    restype = os.path.basename(d).split("-")[0]
    base = os.path.splitext(os.path.basename(path))[0]
    tree = ET.parse(path)
    counter = [0]

    def walk(parent):
        for child in list(parent):
            if child.tag == "{%s}attr" % AAPT:
                name = child.get("name")
                kids = list(child)
                if len(kids) != 1:
                    raise SystemExit(f"{path}: aapt:attr with {len(kids)} children")
                walk(kids[0])
                counter[0] += 1
                newname = f"{base}__{counter[0]}"
                ET.ElementTree(kids[0]).write(os.path.join(d, newname + ".xml"), encoding="utf-8", xml_declaration=True)
                prefix, _, local = name.partition(":")
                ns = ANDROID if prefix == "android" else AUTO
                parent.set("{%s}%s" % (ns, local), f"@{restype}/{newname}")
                parent.remove(child)
                stats["aapt:attr-extracted"] += 1
            else:
                walk(child)
    walk(tree.getroot())
    tree.write(path, encoding="utf-8", xml_declaration=True)


ATTR_DEF = re.compile(r"<attr\b([^>]*?)(/>|>(.*?)</attr>)", re.S)


def dedupe_attrs(res_dirs, stats):
    """aapt 1 stops at an attr that two libraries both define ("already defined with incompatible format",
    e.g. com.android.support:design 28 beside material 1.11). Keep the first definition (res_dirs is in
    priority order); later ones become plain references inside styleables and vanish at top level."""
    defined = set()
    for rd in res_dirs:
        mine = set()
        for entry in sorted(os.listdir(rd)):
            if not entry.startswith("values"):
                continue
            for f in sorted(os.listdir(os.path.join(rd, entry))):
                p = os.path.join(rd, entry, f)
                if not f.endswith(".xml"):
                    continue
                text = open(p, encoding="utf-8").read()
                if "<attr" not in text:
                    continue

                def is_def(attrs, body):
                    return "format=" in attrs or (body and re.search(r"<(enum|flag)\b", body))

                def in_styleable(m):
                    attrs, body = m.group(1), m.group(3)
                    name = re.search(r'name="([^"]+)"', attrs).group(1)
                    if name.startswith("android:") or not is_def(attrs, body):
                        return m.group(0)
                    if name in defined:
                        stats["attr-redefinition-dropped:" + name] += 1
                        return '<attr name="%s"/>' % name
                    mine.add(name)
                    return m.group(0)

                def top_level(m):
                    attrs = m.group(1)
                    name = re.search(r'name="([^"]+)"', attrs).group(1)
                    if name in defined:
                        stats["attr-redefinition-dropped:" + name] += 1
                        return ""
                    mine.add(name)
                    return m.group(0)

                parts = re.split(r"(<declare-styleable\b.*?</declare-styleable>)", text, flags=re.S)
                out = []
                for part in parts:
                    if part.startswith("<declare-styleable"):
                        out.append(ATTR_DEF.sub(in_styleable, part))
                    else:
                        out.append(ATTR_DEF.sub(top_level, part))
                new = "".join(out)
                if new != text:
                    open(p, "w", encoding="utf-8").write(new)
        defined |= mine


class Stats(dict):
    def __missing__(self, k):
        return 0


def filter_res(res_dir, sym, stats):
    for entry in sorted(os.listdir(res_dir)):
        full = os.path.join(res_dir, entry)
        if api_of(entry) > MAX_API:
            # resources for API 30+ (e.g. values-v31: dynamic colours, splash screen): aapt 10 cannot link them
            stats["dropped-dir:" + entry] += 1
            shutil.rmtree(full)
            continue
        for f in sorted(os.listdir(full)):
            p = os.path.join(full, f)
            if not f.endswith(".xml"):
                continue
            s = open(p, encoding="utf-8").read()
            if entry.startswith("values"):
                s2 = fix_values_text(s, sym, stats)
                s2 = drop_items_with_bad_refs(s2, sym, stats)
                if s2 != s:
                    open(p, "w", encoding="utf-8").write(s2)
            else:
                if '"@id/' in s:
                    # aapt 1 wants @+id/ for an id that is first declared further down the same file
                    s = s.replace('"@id/', '"@+id/')
                    open(p, "w", encoding="utf-8").write(s)
                    stats["@id-forward-refs-files"] += 1
                if AAPT in s and "aapt:attr" in s:
                    extract_inline_xml(p, stats)
                    s = open(p, encoding="utf-8").read()
                bad = unknown_framework_refs(s, sym)
                if bad:
                    # a file (layout, drawable, color) that names a framework resource aapt 10 lacks
                    stats["dropped-file(%s)" % ",".join(sorted(set(bad)))] += 1
                    os.remove(p)


# ---------------------------------------------------------------- main
def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--aars", required=True, help="folder with the .aar files (maven-dependency-plugin copy-dependencies)")
    ap.add_argument("--work", required=True, help="scratch folder, e.g. target/android")
    ap.add_argument("--manifest", required=True)
    ap.add_argument("--res", required=True, help="the app's own res folder")
    ap.add_argument("--assets", default="")
    ap.add_argument("--classes", required=True, help="where library classes go: target/classes")
    ap.add_argument("--gen", required=True, help="where R.java goes: target/generated-sources/r")
    ap.add_argument("--test-config-dir", required=True, help="target/test-classes (test_config.properties goes below it)")
    ap.add_argument("--framework", default="/usr/share/android-framework-res/framework-res.apk")
    ap.add_argument("--aapt", default="aapt")
    ap.add_argument("--extra-packages", default="", help="comma-separated packages of the app's code that import their own R")
    a = ap.parse_args()

    work = os.path.abspath(a.work)
    stamp_inputs = [a.manifest] + [os.path.join(a.aars, f) for f in os.listdir(a.aars)]
    for tree in (a.res, a.assets):
        for dp, _, fs in os.walk(tree) if tree else ():
            stamp_inputs += [os.path.join(dp, f) for f in fs]
    newest = max(os.path.getmtime(p) for p in stamp_inputs + [__file__])
    # priority among libraries = this order (first wins): the old support library (com.android.support.*,
    # android.arch.*; file names carry the groupId via <prependGroupId>) after everything else
    legacy = lambda f: f.startswith(("com.android.support.", "android.arch."))
    aars = sorted((f for f in os.listdir(a.aars) if f.endswith(".aar")), key=lambda f: (legacy(f), f))
    stamp = os.path.join(work, "done.stamp")
    stamp_text = "\n".join(aars + [repr(newest), a.extra_packages])
    apk = os.path.join(work, "resources.ap_")
    manifest = os.path.join(work, "AndroidManifest.xml")
    if os.path.exists(stamp) and open(stamp).read() == stamp_text and os.path.exists(apk) \
            and os.path.isdir(a.gen) and os.path.exists(os.path.join(a.classes, ".aar-classes")):
        log("up to date")
        write_test_config(a, manifest, apk)
        return

    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(work)
    sym = framework_symbols(a.framework, os.path.join(os.path.dirname(work), "framework-public.txt"))

    res_dirs, packages = [], []
    os.makedirs(a.classes, exist_ok=True)
    stats = Stats()
    services = set()
    for f in aars:
        name = f[:-4]
        dest = os.path.join(work, "aar", name)
        with zipfile.ZipFile(os.path.join(a.aars, f)) as z:
            z.extractall(dest)
        # classes.jar and libs/*.jar -> target/classes
        jars = [os.path.join(dest, "classes.jar")] if os.path.exists(os.path.join(dest, "classes.jar")) else []
        libs = os.path.join(dest, "libs")
        if os.path.isdir(libs) and os.listdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
            log(f"{name}: has libs/ {os.listdir(libs)}")
        for j in jars:
            with zipfile.ZipFile(j) as z:
                for m in z.namelist():
                    if m.endswith("/"):
                        continue
                    if m.startswith("META-INF/services/"):
                        # ServiceLoader files: merge, several libraries may provide the same service
                        t = os.path.join(a.classes, m)
                        os.makedirs(os.path.dirname(t), exist_ok=True)
                        with open(t, "ab" if t in services else "wb") as out:
                            services.add(t)
                            out.write(z.read(m) + b"\n")
                    elif m.endswith(".kotlin_module") or not m.startswith("META-INF/"):
                        # *.kotlin_module: without it kotlinc finds no top-level functions (core-ktx, lifecycle-ktx ...)
                        z.extract(m, a.classes)
        rdir = os.path.join(dest, "res")
        rtxt = os.path.join(dest, "R.txt")
        has_res = os.path.isdir(rdir) and any(os.scandir(rdir))
        if has_res:
            res_dirs.append(rdir)
        if has_res or (os.path.exists(rtxt) and os.path.getsize(rtxt) > 0):
            pkg = re.search(r'package="([^"]+)"', open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()).group(1)
            packages.append(pkg)
    open(os.path.join(a.classes, ".aar-classes"), "w").write("\n".join(aars))

    # the app's own res joins the filter too (copied, never edited in place)
    app_res = os.path.join(work, "app-res")
    shutil.copytree(a.res, app_res)
    inline_macros(res_dirs + [app_res], stats)
    for rd in [app_res] + res_dirs:
        filter_res(rd, sym, stats)
    filter_manifest(a.manifest, manifest, sym, stats)
    dedupe_attrs([app_res] + res_dirs, stats)
    for k in sorted(stats):
        log(f"filter: {k} x{stats[k]}")

    if STAND_IN_ATTRS:
        with open(os.path.join(app_res, "values", "zz_aapt10_stand_in_attrs.xml"), "w") as f:
            f.write("<resources>\n" + "".join(
                '  <attr name="%s" format="reference|string|integer|float|boolean|color|dimension|fraction"/>\n' % n
                for n in sorted(STAND_IN_ATTRS)) + "</resources>\n")

    shutil.rmtree(a.gen, ignore_errors=True)
    os.makedirs(a.gen)
    # aapt 1: with several -S the first one wins on a clash (tested), so the app's res goes first
    cmd = [a.aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", a.framework, "-J", a.gen, "-F", apk, "-S", app_res]
    for rd in res_dirs:
        cmd += ["-S", rd]
    if a.assets and os.path.isdir(a.assets):
        cmd += ["-A", a.assets]
    log("aapt with", len(res_dirs), "library res folders")
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        raise SystemExit("aapt failed")
    write_r_stubs(a, work, sorted(set(packages) | {p for p in a.extra_packages.split(",") if p}))
    write_test_config(a, manifest, apk)
    open(stamp, "w").write(stamp_text)


def write_r_stubs(a, work, packages):
    """One real R.java (the app's); every library package gets an R whose nested classes extend the app's,
    so library bytecode (getstatic androidx/appcompat/R$attr.x) finds the inherited field. Saves javac ~100 MB of R.java."""
    app_pkg = re.search(r'package="([^"]+)"', open(a.manifest, encoding="utf-8").read()).group(1)
    rpath = os.path.join(a.gen, *app_pkg.split("."), "R.java")
    r = open(rpath, encoding="utf-8").read()
    r = re.sub(r"public static final class (\w+) \{", r"public static class \1 {", r)
    open(rpath, "w", encoding="utf-8").write(r)
    kinds = re.findall(r"public static class (\w+) \{", r)
    fields = {}
    for k in kinds:
        body = r[r.index("public static class %s {" % k):]
        body = body[:body.index("\n    }")]
        fields[k] = set(re.findall(r"public static final int(?:\[\])? (\w+)", body))
    missing = 0
    for pkg in packages:
        if pkg == app_pkg:
            continue
        d = os.path.join(a.gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, "R.java"), "w") as f:
            f.write("package %s;\n\npublic final class R {\n    private R() {}\n" % pkg)
            for k in kinds:
                f.write("    public static final class %s extends %s.R.%s {}\n" % (k, app_pkg, k))
            f.write("}\n")
    # every R field that library bytecode reads must exist in the app's R, or that code fails with NoSuchFieldError
    for cls, kind, name in r_field_refs(a.classes):
        if kind in fields and name not in fields[kind]:
            missing += 1
            log("missing R field:", cls, kind, name)
    log(f"R: {app_pkg} + {len(packages)} library stubs; R fields read by library code but missing: {missing}")


def r_field_refs(classes_dir):
    """(class, R kind, field) for each getstatic of some R$kind field in the class files below classes_dir."""
    import struct
    out = set()
    for dp, _, fs in os.walk(classes_dir):
        for f in fs:
            if not f.endswith(".class") or "/R$" in (dp + "/" + f) and f.startswith("R$"):
                continue
            b = open(os.path.join(dp, f), "rb").read()
            if b[:4] != b"\xca\xfe\xba\xbe":
                continue
            n = struct.unpack(">H", b[8:10])[0]
            i, k, cp = 10, 1, {}
            while k < n:
                t = b[i]
                if t == 1:
                    ln = struct.unpack(">H", b[i + 1:i + 3])[0]
                    cp[k] = ("u", b[i + 3:i + 3 + ln].decode("utf-8", "replace"))
                    i += 3 + ln
                elif t in (3, 4):
                    i += 5
                elif t in (5, 6):
                    i += 9
                    k += 1
                elif t in (7, 8, 16, 19, 20):
                    cp[k] = ("c" if t == 7 else "x", struct.unpack(">H", b[i + 1:i + 3])[0])
                    i += 3
                elif t in (9, 10, 11, 12, 17, 18):
                    cp[k] = ({9: "f", 12: "nt"}.get(t, "x"), struct.unpack(">HH", b[i + 1:i + 5]))
                    i += 5
                elif t == 15:
                    i += 4
                else:
                    break
                k += 1
            for e in cp.values():
                if e[0] == "f":
                    cname = cp[cp[e[1][0]][1]][1]
                    m = re.match(r"(.+)/R\$(\w+)$", cname)
                    if m:
                        fname = cp[cp[e[1][1]][1][0]][1]
                        out.add((os.path.relpath(os.path.join(dp, f), classes_dir), m.group(2), fname))
    return sorted(out)


def filter_manifest(src, dest, sym, stats):
    """The app manifest as aapt 10 can read it: android: attributes newer than API 29 removed,
    ${applicationId} replaced. Robolectric reads this copy too (android_merged_manifest)."""
    s = open(src, encoding="utf-8").read()
    pkg = re.search(r'package="([^"]+)"', s).group(1)
    s = s.replace("${applicationId}", pkg)

    def drop(m):
        if m.group(1) in sym.get("attr", set()):
            return m.group(0)
        stats["manifest-attr-dropped:android:" + m.group(1)] += 1
        return ""
    s = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', drop, s)
    open(dest, "w", encoding="utf-8").write(s)


def write_test_config(a, manifest, apk):
    # Robolectric 4.18.1 (DefaultManifestFactory) reads exactly these three keys; assets come from the APK
    d = os.path.join(a.test_config_dir, "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    pkg = re.search(r'package="([^"]+)"', open(a.manifest, encoding="utf-8").read()).group(1)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={apk}\nandroid_merged_manifest={manifest}\nandroid_custom_package={pkg}\n")


if __name__ == "__main__":
    main()
