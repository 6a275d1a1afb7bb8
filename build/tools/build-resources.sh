#!/bin/bash
# Android resource step for Maven (called by exec-maven-plugin in generate-sources):
#  1. build a tiny "android" package (framework-ext/) with the post-API-29 framework symbols that the AARs use
#     (android:lStar, @android:color/system_*) and the manifest (android:foregroundServiceType with its API 34+
#     flags), pinned to their real public ids, as a first -I for aapt (its definitions win over API 29's);
#  2. copy each AAR's res/ through sanitize_res.py (aapt2-only syntax -> aapt 1 syntax);
#  3. one aapt run: R.java for the app and every library package, and the binary resource apk for Robolectric.
#  4. R for each package that the code imports an R from (build/r-packages.txt), made the same way as the libraries'.
# usage: build-resources.sh ROOT_DIR AAR_DIR OUT_DIR
set -euo pipefail
APP=$1; AARS=$2; OUT=$3
HERE=$(cd "$(dirname "$0")" && pwd)
FW=/usr/share/android-framework-res/framework-res.apk   # Debian android-framework-res (API 29)
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "needs Debian packages: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf "$OUT/aar-res" "$OUT/generated-sources/r" "$OUT/resources.ap_"; mkdir -p "$OUT/aar-res" "$OUT/generated-sources/r"

if [ -n "${FRAMEWORK_RES_APK:-}" ]; then      # alternative: a framework apk that already has the API 31+ symbols
  includes=(-I "$FRAMEWORK_RES_APK")
else
  aapt package -f -x -M "$HERE/../framework-ext/AndroidManifest.xml" -S "$HERE/../framework-ext/res" -F "$OUT/framework-ext.apk" 2>/dev/null
  includes=(-I "$OUT/framework-ext.apk" -I "$FW")
fi

# Library res in priority order (first -S wins on a name clash): Material, AppCompat, then the rest.
res_args=(); pkgs=()
for d in $(ls -d "$AARS"/material-* "$AARS"/appcompat-* 2>/dev/null; ls -d "$AARS"/*/ | grep -v -E '/(material|appcompat)-'); do
  d=${d%/}; n=$(basename "$d")
  [ -s "$d/R.txt" ] || continue                      # no resources visible to this library: no R class needed
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [[ " ${pkgs[*]} " == *" $pkg "* ]] || pkgs+=("$pkg")
  if [ -d "$d/res" ]; then
    python3 "$HERE/sanitize_res.py" "$d/res" "$OUT/aar-res/$n"
    res_args+=(-S "$OUT/aar-res/$n")
  fi
done

aapt package -f -m --auto-add-overlay \
  -M "$APP/src/main/AndroidManifest.xml" \
  -S "$APP/src/main/res" "${res_args[@]}" \
  "${includes[@]}" \
  -J "$OUT/generated-sources/r" \
  -F "$OUT/resources.ap_" > "$OUT/aapt.log" 2>&1 && rc=0 || rc=$?
# the extension package triggers harmless warnings (ids past API 29's entry count): hide them
grep -v -E 'entry count inconsistent|beyond type entryCount|is larger than entry count|Package not found for resource #0101' "$OUT/aapt.log" || true
[ $rc -eq 0 ] || { echo "aapt failed ($rc)" >&2; exit $rc; }
# Library R classes: instead of aapt's --extra-packages (a full ~3 MB copy of R.java per package, 33 copies =
# 100 MB of source for javac), make the app's R.<type> classes non-final and give every library package an
# R whose nested classes extend them: the libraries' compiled getstatic androidx/appcompat/R$attr.foo
# resolves through the superclass (JVM field resolution), and source code may still use the constants.
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$APP/src/main/AndroidManifest.xml" | head -1)
APP_R="$OUT/generated-sources/r/${APP_PKG//.//}/R.java"
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$APP_R"
types=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' "$APP_R")
pkgs+=($(sed 's/#.*//' "$HERE/../r-packages.txt"))
for pkg in "${pkgs[@]}"; do
  [ "$pkg" = "$APP_PKG" ] && continue
  f="$OUT/generated-sources/r/${pkg//.//}/R.java"; mkdir -p "$(dirname "$f")"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$f"
done
echo "aapt: R for ${#pkgs[@]} library packages + app, $(( ${#res_args[@]} / 2 )) library res dirs -> $OUT/resources.ap_"
