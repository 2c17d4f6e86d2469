#!/usr/bin/env python3
"""The Android steps Maven has no plugin for, run at generate-sources (see pom.xml).

1. Each AAR copied by maven-dependency-plugin (uCrop first rewritten to AndroidX by Jetify.java): its classes.jar
   and libs/*.jar unpacked into target/classes (test-only AARs into target/test-classes), its res/ unpacked with
   the rewrites Debian's aapt 1 needs.
2. aapt over src/main/res and the AARs' res: the app's R (final ids), R.txt and target/resources.ap_.
3. Each library package's R from its own R.txt with the app's ids; org.weldefen.baselibrary.R shares the app's.
4. com/android/tools/test_config.properties, from which Robolectric reads the resources.
"""
import fcntl, os, re, subprocess, sys, zipfile

base = sys.argv[1]
target = os.path.join(base, "target")
aars, aars_test = os.path.join(target, "aars"), os.path.join(target, "aars-test")
unpacked = os.path.join(target, "aar-unpacked")
r_dir = os.path.join(target, "generated-sources", "r")
app_package = "com.belronia.leyoutu"
framework = "/usr/share/android-framework-res/framework-res.apk"


def unpack_classes(aar, out, stamp_dir):
    stamp = os.path.join(stamp_dir, os.path.basename(aar) + ".classes")
    if os.path.exists(stamp) and os.path.exists(out):
        return
    os.makedirs(out, exist_ok=True)
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with z.open(name) as jar, zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if entry.endswith(".class"):
                            j.extract(entry, out)
    open(stamp, "w").close()


def jetify(aar):
    """uCrop 2.2.0 refers to the old support library: rewritten to AndroidX, as Gradle's enableJetifier does."""
    out = os.path.join(target, "jetified", os.path.basename(aar))
    if not os.path.exists(out):
        os.makedirs(os.path.dirname(out), exist_ok=True)
        subprocess.run(["java", "-cp", os.path.join(target, "jetifier", "*"),
                        os.path.join(base, "build-tools", "Jetify.java"), aar, out], check=True)
    return out


def unpack_res(aar, dest):
    """Unpacks res/, R.txt and the manifest; returns (package, res dir or None, R.txt or None)."""
    if not os.path.exists(dest):
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name.startswith("res/") or name in ("R.txt", "AndroidManifest.xml"):
                    z.extract(name, dest)
        res = os.path.join(dest, "res")
        for root, _, files in os.walk(res):
            for f in files:
                if not f.endswith(".xml"):
                    continue
                p = os.path.join(root, f)
                text = open(p, encoding="utf-8").read()
                if os.path.basename(root).startswith("values"):
                    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", text)
                    text = text.replace('<attr name="android:lStar"/>', "")
                    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
                else:
                    text = text.replace('"@id/', '"@+id/')
                open(p, "w", encoding="utf-8").write(text)
    manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    res = os.path.join(dest, "res")
    rtxt = os.path.join(dest, "R.txt")
    return (package, res if os.path.isdir(res) and os.listdir(res) else None,
            rtxt if os.path.exists(rtxt) and os.path.getsize(rtxt) else None)


def write_library_r(package, rtxt, ids):
    lines, styleables = [], {}
    for line in open(rtxt, encoding="utf-8"):
        parts = line.split()
        if len(parts) < 3:
            continue
        kind, rtype, name = parts[0], parts[1], parts[2]
        key = (rtype, name)
        if key not in ids and "_android_lStar" in name:
            # android:lStar (API 31) is unknown to aapt's API 29 framework: the index of the
            # library's own lStar attribute stands in for it.
            key = (rtype, name.replace("_android_lStar", "_lStar"))
        if key in ids:
            lines.append((rtype, kind, name, ids[key]))
    by_type = {}
    for rtype, kind, name, value in lines:
        by_type.setdefault(rtype, []).append((kind, name, value))
    out = [f"package {package};", "", "public final class R {"]
    for rtype in sorted(by_type):
        out.append(f"    public static final class {rtype} {{")
        for kind, name, value in by_type[rtype]:
            out.append(f"        public static final {kind} {name} = {value};")
        out.append("    }")
    out.append("}")
    path = os.path.join(r_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(out) + "\n")


def main():
    os.makedirs(unpacked, exist_ok=True)
    os.makedirs(r_dir, exist_ok=True)
    main_aars = sorted(f for f in os.listdir(aars) if f.endswith(".aar")) if os.path.isdir(aars) else []
    paths = {f: jetify(os.path.join(aars, f)) if f.startswith("ucrop-") else os.path.join(aars, f)
             for f in main_aars}
    test_aars = sorted(f for f in os.listdir(aars_test) if f.endswith(".aar") and f not in main_aars) \
        if os.path.isdir(aars_test) else []
    for f in main_aars:
        unpack_classes(paths[f], os.path.join(target, "classes"), unpacked)
    for f in test_aars:
        unpack_classes(os.path.join(aars_test, f), os.path.join(target, "test-classes"), unpacked)

    libraries, res_dirs = [], []
    for f in main_aars:
        package, res, rtxt = unpack_res(paths[f], os.path.join(unpacked, f[:-4]))
        if res:
            res_dirs.append(res)
        if rtxt and package != app_package:
            libraries.append((package, rtxt))

    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-S", os.path.join(base, "src", "main", "res")]
    for res in res_dirs:
        cmd += ["-S", res]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", framework, "-J", r_dir, "-F", os.path.join(target, "resources.ap_"),
            "--output-text-symbols", target]
    subprocess.run(cmd, check=True)

    ids = {}
    for line in open(os.path.join(target, "R.txt"), encoding="utf-8"):
        parts = line.split(None, 3)
        ids[(parts[1], parts[2])] = parts[3].strip()
    done = {app_package}
    for package, rtxt in libraries:
        if package not in done:
            done.add(package)
            write_library_r(package, rtxt, ids)
    app_r = open(os.path.join(r_dir, *app_package.split("."), "R.java"), encoding="utf-8").read()
    base_r = os.path.join(r_dir, "org", "weldefen", "baselibrary", "R.java")
    os.makedirs(os.path.dirname(base_r), exist_ok=True)
    open(base_r, "w", encoding="utf-8").write(
        app_r.replace(f"package {app_package};", "package org.weldefen.baselibrary;", 1))

    config = os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w", encoding="utf-8") as out:
        out.write(f"android_merged_manifest={manifest}\n")
        out.write(f"android_merged_assets={assets}\n")
        out.write(f"android_resource_apk={os.path.join(target, 'resources.ap_')}\n")
        out.write(f"android_custom_package={app_package}\n")


os.makedirs(target, exist_ok=True)
with open(os.path.join(target, ".android-resources.lock"), "w") as lock:
    fcntl.flock(lock, fcntl.LOCK_EX)
    main()
