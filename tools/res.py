#!/usr/bin/env python3
"""Resource pipeline: compiles src/main/res with the AARs' res/ (Debian's aapt2, against framework-res.apk) into
target/res/resources.ap_ (what Robolectric loads), R classes for the app, the UI kit, the SDK packages and every AAR
package, and the test_config.properties that points Robolectric at them.
Usage: res.py BASEDIR TARGETDIR"""
import os, re, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# the project's packages that get an R with every resource (the app's own package comes from the manifest)
PROJECT_PACKAGES = ['com.m800.liveconnect.mobile.sdk.uikit', 'com.m800.sdk.message', 'com.m800.sdk.call']
# R packages that the code names and no AAR here declares: the R of another AAR's names stands for each
# (com.google.android.exoplayer2.R is the umbrella artifact's; the ids the code reads are exoplayer-ui's)
ALIAS_R = {'com.google.android.exoplayer2': 'exoplayer-ui-'}
MIN_SDK, TARGET_SDK = '24', '34'
FRAMEWORK_SDK = 29  # the API level of Debian's framework-res.apk: AAR resources for later levels name what it lacks


def newest_sdk(path):
    m = re.search(r'-v(\d+)(?:/|$)', path.split('/')[1])
    return int(m.group(1)) if m else 0


def run(cmd):
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode:
        sys.exit('res.py: %s failed:\n%s' % (cmd[0:2], r.stdout))


def fit_to_framework(res):
    """aapt2 2.19 predates <macro>: put each macro's value where it is used and drop the definitions.
    android:lStar (API 31) is not in framework-res.apk: drop the styleable entries that name it."""
    macros, files = {}, []
    for d, _, fs in os.walk(res):
        for f in fs:
            if f.endswith('.xml'):
                p = os.path.join(d, f)
                files.append(p)
                with open(p, encoding='utf-8') as h:
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', h.read()):
                        macros[m.group(1)] = m.group(2).strip()
    def sub(text):
        while '@macro/' in text:
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
        return text
    for p in files:
        with open(p, encoding='utf-8') as h:
            text = h.read()
        new = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
        new = sub(re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new))
        if new != text:
            with open(p, 'w', encoding='utf-8') as h:
                h.write(new)


def aar_libraries(target):
    """(name, package, R.txt lines, compiled res zip or None) for each AAR in target/aar."""
    libs = []
    for f in sorted(os.listdir(os.path.join(target, 'aar'))):
        if not f.endswith('.aar'):
            continue
        name = f[:-4]
        with zipfile.ZipFile(os.path.join(target, 'aar', f)) as z:
            names = z.namelist()
            package = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode()
            rtxt = z.read('R.txt').decode().splitlines() if 'R.txt' in names else []
            resfiles = [n for n in names if n.startswith('res/') and not n.endswith('/') and newest_sdk(n) <= FRAMEWORK_SDK]
            flat = None
            if resfiles:
                out = os.path.join(target, 'res', 'aar', name)
                z.extractall(out, resfiles)
                fit_to_framework(os.path.join(out, 'res'))
                flat = os.path.join(target, 'res', 'flat', name + '.zip')
                run(['aapt2', 'compile', '--dir', os.path.join(out, 'res'), '-o', flat])
        libs.append((name, package, [l for l in rtxt if l.strip()], flat))
    return libs


def library_r(package, rtxt, ids, javadir):
    """R for an AAR package: the names its R.txt lists, with the ids this link gave them (as AGP does). A name the
    link lacks (a resource for a later API level, a stale name of an older dependency) keeps its field, as 0 (no
    resource); an index into a styleable for an android: attribute the framework lacks takes the index of the
    library's own attribute of that name, which the library reads in its place."""
    classes = {}
    for line in rtxt:
        kind, typ, name = line.split(' ', 3)[:3]
        value = ids.get((typ, name))
        if value is None:
            value = ids.get((typ, name.replace('_android_', '_')), '0' if kind == 'int' else '{ }')
        classes.setdefault(typ, []).append('    public static final %s %s = %s;' % (kind, name, value))
    d = os.path.join(javadir, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as h:
        h.write('package %s;\n\npublic final class R {\n' % package)
        for typ in sorted(classes):
            h.write('  public static final class %s {\n%s\n  }\n' % (typ, '\n'.join(classes[typ])))
        h.write('}\n')


def main(base, target):
    os.makedirs(os.path.join(target, 'res', 'flat'), exist_ok=True)
    libs = aar_libraries(target)
    app_flat = os.path.join(target, 'res', 'flat', 'app.zip')
    run(['aapt2', 'compile', '--dir', os.path.join(base, 'src', 'main', 'res'), '-o', app_flat])
    # a library's R.txt names its dependencies' symbols too: fewer symbols first, so dependents override
    overlays = [flat for _, _, rtxt, flat in sorted(libs, key=lambda l: (len(l[2]), l[0])) if flat] + [app_flat]
    javadir = os.path.join(target, 'generated-sources', 'r')
    apk = os.path.join(target, 'res', 'resources.ap_')
    rtxt = os.path.join(target, 'res', 'R.txt')
    cmd = ['aapt2', 'link', '-o', apk, '-I', FRAMEWORK, '--manifest', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
           '--java', javadir, '--output-text-symbols', rtxt, '--auto-add-overlay', '--no-version-vectors',
           '--min-sdk-version', MIN_SDK, '--target-sdk-version', TARGET_SDK,
           '--extra-packages', ':'.join(PROJECT_PACKAGES)]
    for o in overlays:
        cmd += ['-R', o]
    run(cmd)
    ids = {}
    with open(rtxt) as h:
        for line in h:
            kind, typ, name, value = line.rstrip('\n').split(' ', 3)
            ids[(typ, name)] = value
    own = set(PROJECT_PACKAGES)
    for name, package, lines, _ in libs:
        if lines and package not in own:
            library_r(package, lines, ids, javadir)
        for alias, prefix in ALIAS_R.items():
            if name.startswith(prefix):
                library_r(alias, lines, ids, javadir)
    conf = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, 'test_config.properties'), 'w') as h:
        h.write('android_merged_manifest=%s\n' % os.path.join(base, 'src', 'main', 'AndroidManifest.xml'))
        h.write('android_resource_apk=%s\n' % apk)


if __name__ == '__main__':
    main(os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2]))
