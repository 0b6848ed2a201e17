#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after dependency:copy-dependencies has copied every
# AAR (direct and transitive) to target/aar/main (compile/runtime scope) and target/aar/test (test scope only).
#  1. unzips each AAR to target/aar/exploded/<groupId.artifactId-version>/ and its classes.jar (+ libs/*.jar)
#     into target/classes (main AARs) or target/test-classes (test-only AARs), i.e. onto Maven's class paths;
#  2. runs Debian's aapt over src/main/res + every AAR's res/ -> R.java for the app package and for every AAR
#     package (target/generated-sources/aapt) and the resource APK target/resources.ap_ (+ src/main/assets)
#     that Robolectric loads in binary resources mode (see com/android/tools/test_config.properties).
# usage: tools/prepare-android.sh <project.basedir> <project.build.directory>
# env (optional): R_EXTRA_PACKAGES  more packages to get a copy of R (colon-separated)
#                 R_CUSTOM_PACKAGE  package of the app's R if not the manifest's package
set -euo pipefail
base=$1
out=$2
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$fw" ]; then
  echo "prepare-android.sh: needs Debian packages: apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi
exploded="$out/aar/exploded"
rm -rf "$exploded"; mkdir -p "$exploded" "$out/classes" "$out/test-classes"

explode() { # $1 = dir of .aar files, $2 = class output dir
  local f name j
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar)
    # unzip exits 11 when a pattern matches nothing (most AARs have no libs/ or assets/): not an error
    unzip -qq -o "$f" -d "$exploded/$name" AndroidManifest.xml classes.jar 'libs/*' 'res/*' 'assets/*' R.txt \
      2>/dev/null || [ $? -eq 11 ]
    for j in "$exploded/$name/classes.jar" "$exploded/$name"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qq -o "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
    done
  done
}
explode "$out/aar/main" "$out/classes"
explode "$out/aar/test" "$out/test-classes"

gen="$out/generated-sources/aapt"
rm -rf "$gen"; mkdir -p "$gen"
res=(-S "$base/src/main/res")          # app first: aapt lets the first -S win on duplicates
pkgs=()
for f in "$out"/aar/main/*.aar; do
  [ -e "$f" ] || continue
  d="$exploded/$(basename "$f" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  p=$(tr -d '\n' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && pkgs+=("$p")
done
if [ -n "${R_EXTRA_PACKAGES:-}" ]; then IFS=: read -r -a more <<< "$R_EXTRA_PACKAGES"; pkgs+=("${more[@]}"); fi
opts=()
[ -d "$base/src/main/assets" ] && opts+=(-A "$base/src/main/assets")
[ -n "${R_CUSTOM_PACKAGE:-}" ] && opts+=(--custom-package "$R_CUSTOM_PACKAGE")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res[@]}" "${opts[@]}" \
  -I "$fw" \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$out/resources.ap_"
