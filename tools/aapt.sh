#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources): tools/aapt.sh <basedir> <build dir>
# Unpacks the AARs that maven-dependency-plugin copied to <build>/aar-files{,-test}/, puts their
# classes where javac and surefire look, and compiles the app's res/ together with every AAR's res/
# using Debian's aapt (v1) against the API-29 framework-res.apk.
#   in : <basedir>/src/main/{AndroidManifest.xml,res,assets}, <build>/aar-files{,-test}/*.aar
#   out: <build>/aar{,-test}/<groupId>.<artifactId>/  unpacked AARs
#        <build>/classes/, <build>/test-classes/   the AARs' classes (main / test-only AARs)
#        <build>/aapt/resources.ap_                resource APK for Robolectric (android_resource_apk)
#        <build>/generated-sources/aapt/           R.java for the app and for every library package
# Needs: apt-get install aapt android-framework-res unzip
set -euo pipefail
base=${1:?basedir}
build=${2:?build directory}
work=$build/aapt
gen=$build/generated-sources/aapt
framework=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$framework" ]; then
  echo "aapt.sh: needs Debian packages: apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi
rm -rf "$build/aar" "$build/aar-test" "$work" "$gen"
mkdir -p "$build/aar" "$build/aar-test" "$build/classes" "$build/test-classes" "$work/libres" "$gen"

# 1. Unpack each AAR into its own directory and extract its classes.jar (and libs/*.jar) into the
#    output directory, which Maven always puts on the compile and test class paths.
for kind in "" -test; do
  classes=$build/classes
  [ -z "$kind" ] || classes=$build/test-classes
  for aar in "$build/aar-files$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$build/aar$kind/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
  done
done

# 2. Framework attributes newer than API 29 that library resources use, as a tiny extra 'android'
#    package with their real ids (android.R.attr of API 35). aapt merges it with framework-res.apk
#    when both are given with -I. Add a line when aapt says "unable to find attribute android:x"
#    or "No resource found that matches the given name: attr 'android:x'".
mkdir -p "$work/framework-ext/res/values"
echo '<manifest package="android"/>' > "$work/framework-ext/AndroidManifest.xml"
{
  echo '<resources>'
  while read -r attr format id; do
    echo "  <attr name=\"$attr\" format=\"$format\"/><public type=\"attr\" name=\"$attr\" id=\"$id\"/>"
  done <<'ATTRS'
lStar                                 float      0x01010647
windowSplashScreenBackground          color      0x0101062c
windowSplashScreenAnimatedIcon        reference  0x0101062d
windowSplashScreenAnimationDuration   integer    0x0101062e
windowSplashScreenIconBackgroundColor color      0x01010630
ATTRS
  echo '</resources>'
} > "$work/framework-ext/res/values/values.xml"
aapt package -f -x -M "$work/framework-ext/AndroidManifest.xml" -S "$work/framework-ext/res" \
  -F "$work/framework-ext.apk"

# 3. Library resources: copy each AAR's res/ and rewrite two aapt2-only forms that aapt v1 rejects
#    ("Found tag id where item is expected", "Attribute "android:x" has already been defined"):
#      <id name="x"/>                        -> <item type="id" name="x"/>
#      <attr format="..." name="android:x"/> -> <attr name="android:x"/>
#    Every AAR with resources (own or inherited, see R.txt) gets an R class in its package.
libres=()
assets=()
packages=()
for dir in "$build"/aar/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ]; then
    cp -r "$dir/res" "$work/libres/$name"
    libres+=(-S "$work/libres/$name")
  fi
  if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
  if [ -d "$dir/assets" ]; then assets+=(-A "$dir/assets"); fi
done
find "$work/libres" -path '*/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets" "${assets[@]}"); fi
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

# 4. One aapt run: app res first (it wins), library res as overlays. R.java for the manifest
#    package and, with the same ids, for each library package. The pinned ids of
#    res/values/public.xml are kept; aapt numbers everything else around them.
#    aapt's warnings about the ids of the extra framework package are expected and filtered out.
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${libres[@]}" "${assets[@]}" \
  -I "$framework" -I "$work/framework-ext.apk" \
  --extra-packages "$extra" \
  -J "$gen" -F "$work/resources.ap_" \
  2> >(grep -v -e 'is beyond type entryCount' -e 'entry count inconsistent' \
         -e 'is larger than entry count' -e 'Package not found for resource #0101' >&2)
