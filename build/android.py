#!/usr/bin/env python3
"""Android steps of the Maven build, with no Android Gradle plugin at hand.

  android.py unpack DEPS_TARGET
      Each AAR in DEPS_TARGET/libraries: classes.jar and libs/*.jar go into DEPS_TARGET/classes, res/ and the manifest
      into DEPS_TARGET/aars/NAME; each plain jar into DEPS_TARGET/classes.
  android.py resources ROOT DEPS_TARGET APP_TARGET
      Debian's aapt (v1, framework-res.apk of API 29) turns ROOT/src/main/res and the AARs' res into R.java files
      (APP_TARGET/generated-sources/r) and the resource package that Robolectric loads (APP_TARGET/resources.ap_).
      Library res of current versions is rewritten mechanically first, so that aapt v1 reads it.
  android.py sources ROOT APP_TARGET
      Copies src/main/java, less the files listed in ROOT/pending-sources.txt, to APP_TARGET/sources.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Packages of the app's own code that read the app's resources through an R of their own.
OWN_R_PACKAGES = ["com.garmin.android.apps.ui", "com.garmin.android.apps.ui.catalog", "com.garmin.android.consent",
                  "com.garmin.devicewifisettings", "com.garmin.realtimesettings"]


def stamp_ok(stamp, inputs):
    if not os.path.exists(stamp):
        return False
    t = os.path.getmtime(stamp)
    return all(os.path.getmtime(i) <= t for i in inputs)


def unpack(target):
    libs = os.path.join(target, "libraries")
    classes = os.path.join(target, "classes")
    aars = os.path.join(target, "aars")
    files = sorted(os.path.join(libs, f) for f in os.listdir(libs))
    stamp = os.path.join(target, "unpacked.stamp")
    if stamp_ok(stamp, files):
        return
    shutil.rmtree(classes, ignore_errors=True)
    shutil.rmtree(aars, ignore_errors=True)
    os.makedirs(classes)
    os.makedirs(aars)

    def take_jar(zf):
        for info in zf.infolist():
            n = info.filename
            if info.is_dir() or n == "module-info.class" or n.endswith("/module-info.class"):
                continue
            if n.startswith("META-INF/") and (n.endswith((".SF", ".RSA", ".DSA", "MANIFEST.MF")) or "/versions/" in n):
                continue
            out = os.path.join(classes, n)
            if os.path.exists(out):
                continue
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(zf.read(info))

    for path in files:
        name = os.path.basename(path)
        if path.endswith(".jar"):
            with zipfile.ZipFile(path) as zf:
                take_jar(zf)
        elif path.endswith(".aar"):
            stem = name[:-4]
            dest = os.path.join(aars, stem)
            os.makedirs(dest)
            with zipfile.ZipFile(path) as aar:
                for info in aar.infolist():
                    n = info.filename
                    if n.endswith(".jar") and (n == "classes.jar" or n.startswith("libs/")):
                        import io
                        with zipfile.ZipFile(io.BytesIO(aar.read(info))) as zf:
                            take_jar(zf)
                    elif (n.startswith("res/") or n in ("AndroidManifest.xml", "R.txt")) and not info.is_dir():
                        aar.extract(info, dest)
    open(stamp, "w").close()


# ---- resources -------------------------------------------------------------------------------------------------

QUALIFIED_ABOVE_29 = re.compile(r"-v(\d+)$")


def rewrite_values(text):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"(<attr name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", text)
    text = re.sub(r"<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", r"<attr \1", text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([0-9.]+%p?)</dimen>", r'<item type="dimen" name="\1">\2</item>', text)
    return text


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for d in os.listdir(res):
            if not d.startswith("values"):
                continue
            for f in os.listdir(os.path.join(res, d)):
                t = open(os.path.join(res, d, f), encoding="utf-8").read()
                for m in re.finditer(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", t):
                    macros[m.group(1)] = m.group(2).strip()
    return macros


def rewrite_res(src, dest, macros):
    for d in sorted(os.listdir(src)):
        m = QUALIFIED_ABOVE_29.search(d)
        if m and int(m.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dest, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            sp, dp = os.path.join(src, d, f), os.path.join(dest, d, f)
            if not f.endswith(".xml"):
                shutil.copyfile(sp, dp)
                continue
            t = open(sp, encoding="utf-8").read()
            t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda mm: macros.get(mm.group(1), mm.group(0)), t)
            t = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", t)
            if d.startswith("values"):
                t = rewrite_values(t)
                if "declare-styleable name=\"ColorStateListItem\"" in t:
                    t = re.sub(r"(<declare-styleable name=\"ColorStateListItem\">.*?)<attr name=\"android:lStar\"\s*/>",
                               r"\1", t, flags=re.S)
            else:
                t = t.replace("=\"@id/", "=\"@+id/")
            open(dp, "w", encoding="utf-8").write(t)


def manifest_package(path):
    t = open(path, encoding="utf-8").read()
    m = re.search(r"package=\"([^\"]+)\"", t)
    return m.group(1) if m else None


def resources(root, deps_target, app_target):
    aars = os.path.join(deps_target, "aars")
    manifest = os.path.join(root, "src/main/AndroidManifest.xml")
    app_res = os.path.join(root, "src/main/res")
    app_assets = os.path.join(root, "src/main/assets")
    gen = os.path.join(app_target, "generated-sources/r")
    apk = os.path.join(app_target, "resources.ap_")
    inputs = [manifest, os.path.join(deps_target, "unpacked.stamp"), os.path.abspath(__file__)]
    for dp, dn, fn in [*os.walk(app_res), *os.walk(app_assets)]:
        inputs.append(dp)
        inputs += [os.path.join(dp, f) for f in fn]
    stamp = os.path.join(app_target, "resources.stamp")
    if not stamp_ok(stamp, inputs):
        rewritten = os.path.join(app_target, "aar-res")
        shutil.rmtree(rewritten, ignore_errors=True)
        shutil.rmtree(gen, ignore_errors=True)
        os.makedirs(gen)
        lib_res = []
        stems = sorted(os.listdir(aars))
        macros = collect_macros([os.path.join(aars, s, "res") for s in stems if os.path.isdir(os.path.join(aars, s, "res"))])
        for stem in stems:
            res = os.path.join(aars, stem, "res")
            if os.path.isdir(res):
                out = os.path.join(rewritten, stem)
                rewrite_res(res, out, macros)
                lib_res.append(out)
        own = manifest_package(manifest)
        cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-J", gen, "-M", manifest,
               "-I", FRAMEWORK, "-F", apk, "--extra-packages", ":".join(OWN_R_PACKAGES)]
        if os.path.isdir(app_res):
            cmd += ["-S", app_res]
        if os.path.isdir(app_assets):
            cmd += ["-A", app_assets]
        for r in lib_res:
            cmd += ["-S", r]
        subprocess.run(cmd, check=True)
        main_r = os.path.join(gen, own.replace(".", "/"), "R.java")
        table = read_r(main_r)
        by_package = {}
        for stem in stems:
            pkg = manifest_package(os.path.join(aars, stem, "AndroidManifest.xml"))
            rtxt = os.path.join(aars, stem, "R.txt")
            if pkg and pkg not in OWN_R_PACKAGES and pkg != own and os.path.exists(rtxt):
                by_package.setdefault(pkg, []).append(rtxt)
        for pkg, rtxts in by_package.items():
            write_library_r(pkg, rtxts, table, gen)
        open(stamp, "w").close()
    # A library package whose R the first commit already holds keeps that one.
    for dp, dn, fn in os.walk(gen):
        if "R.java" in fn and os.path.exists(os.path.join(app_target, "sources", os.path.relpath(dp, gen), "R.java")):
            os.remove(os.path.join(dp, "R.java"))
    os.makedirs(os.path.join(app_target, "tmp"), exist_ok=True)
    props = os.path.join(app_target, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                % (os.path.abspath(apk), os.path.abspath(manifest), manifest_package(manifest)))


def read_r(path):
    """The app's R.java as {type: {name: value text}}."""
    table, cur, arr = {}, None, None
    for line in open(path, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+) \{", line)
        if m:
            cur = table.setdefault(m.group(1), {})
            continue
        if arr is not None:
            arr[1].append(line.strip())
            if line.strip().endswith("};"):
                cur[arr[0]] = "{ " + " ".join(arr[1])[:-2].strip() + " }"
                arr = None
            continue
        m = re.match(r"\s*public static final int\[\] (\w+) = \{(.*)", line)
        if m:
            arr = (m.group(1), [m.group(2).strip()]) if not m.group(2).strip().endswith("};") else None
            if arr is None:
                cur[m.group(1)] = "{ " + m.group(2).strip()[:-2] + " }"
            continue
        m = re.match(r"\s*public static final int (\w+)\s*=\s*([^;]+);", line)
        if m and cur is not None:
            cur[m.group(1)] = m.group(2)
    return table


def write_library_r(pkg, rtxts, table, gen):
    """A library's R: the names its R.txt lists, with the values that the app's resource table gave them."""
    types, seen = {}, set()
    for line in (l for rtxt in rtxts for l in open(rtxt, encoding="utf-8")):
        parts = line.split(None, 3)
        if len(parts) < 4 or (parts[1], parts[2]) in seen:
            continue
        seen.add((parts[1], parts[2]))
        kind, typ, name, value = parts
        have = table.get(typ, {})
        if kind == "int[]":
            decl = "public static final int[] %s = %s;" % (name, have.get(name, "{}"))
        else:
            v = have.get(name)
            if v is None and typ == "styleable" and name.endswith("_android_lStar"):
                # android:lStar (API 31) is left out of the table: it is read at the index of the app's lStar.
                v = have.get(name.replace("_android_lStar", "_lStar"))
            if v is None:
                v = value.strip() if typ == "styleable" else "0"
            decl = "public static final int %s = %s;" % (name, v)
        types.setdefault(typ, []).append(decl)
    out = os.path.join(gen, pkg.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w", encoding="utf-8") as f:
        f.write("package %s;\n\npublic final class R {\n" % pkg)
        for typ, decls in types.items():
            f.write("    public static final class %s {\n        %s\n    }\n" % (typ, "\n        ".join(decls)))
        f.write("}\n")


# ---- sources ---------------------------------------------------------------------------------------------------

def sources(root, app_target):
    pending = set()
    pf = os.path.join(root, "pending-sources.txt")
    if os.path.exists(pf):
        pending = {l.strip() for l in open(pf) if l.strip() and not l.startswith("#")}
    src = os.path.join(root, "src/main/java")
    out = os.path.join(app_target, "sources")
    wanted = set()
    for dp, dn, fn in os.walk(src):
        for f in fn:
            rel = os.path.relpath(os.path.join(dp, f), root)
            if rel not in pending and f.endswith((".java", ".kt")):
                wanted.add(os.path.relpath(os.path.join(dp, f), src))
    have = set()
    if os.path.isdir(out):
        for dp, dn, fn in os.walk(out):
            for f in fn:
                have.add(os.path.relpath(os.path.join(dp, f), out))
    for rel in have - wanted:
        os.remove(os.path.join(out, rel))
    for rel in wanted:
        s, d = os.path.join(src, rel), os.path.join(out, rel)
        if rel not in have or os.path.getmtime(s) > os.path.getmtime(d) or os.path.getsize(s) != os.path.getsize(d):
            os.makedirs(os.path.dirname(d), exist_ok=True)
            shutil.copy2(s, d)


if __name__ == "__main__":
    cmd = sys.argv[1]
    if cmd == "unpack":
        unpack(sys.argv[2])
    elif cmd == "resources":
        resources(*sys.argv[2:5])
    elif cmd == "sources":
        sources(*sys.argv[2:4])
    else:
        sys.exit("unknown step " + cmd)
