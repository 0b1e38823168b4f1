#!/usr/bin/env bash
# Build step run by maven-antrun-plugin in generate-sources (see pom.xml):
# 1. each AAR in target/aars: its classes.jar into target/classes (Robolectric's androidx.test ones into
#    target/test-classes), its res/ compiled by aapt2 and its package noted (androidx.core: classes only, for
#    android-job; its resources would clash with the support library's);
# 2. aapt2 links src/main/res over them: R for cn.brameto.activity and the other R packages ($1, colon-separated),
#    and target/resources.ap_. aapt2, not aapt, since the committed R classes put anim before attr, which aapt
#    refuses; res/values/public.xml pins those ids;
# 3. Debian's aidl turns src/main/aidl into Java;
# 4. Robolectric's test_config.properties points at the manifest and the resource table.
set -euo pipefail
T=target
EXTRA="${1:-}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar-unpacked $T/aar-res $T/generated-sources/aidl
OVERLAYS=()
PKGS=()
for aar in $T/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qq -o "$aar" -d "$dir"
  fi
  dest=$T/classes
  case "$name" in androidx.test*) dest=$T/test-classes ;; esac
  if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.classes-done" ]; then
    unzip -qq -o "$dir/classes.jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
    touch "$dir/.classes-done"
  fi
  case "$name" in androidx.test*|androidx.core*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$T/aar-res/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$T/aar-res/$name.zip"
    OVERLAYS+=(-R "$T/aar-res/$name.zip")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
ALL_EXTRA=$(IFS=:; echo "${PKGS[*]}")
[ -n "$EXTRA" ] && ALL_EXTRA="$EXTRA:$ALL_EXTRA"
rm -f $T/app-res.zip
aapt2 compile --dir src/main/res -o $T/app-res.zip
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt2 link -o $T/resources.ap_ -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
  --java $T/generated-sources/r --custom-package cn.brameto.activity --extra-packages "$ALL_EXTRA" \
  --auto-add-overlay "${OVERLAYS[@]}" -R $T/app-res.zip
# the code commits its own Manifest class and some R classes with fixed numbers: keep those, drop aapt2's copies
find $T/generated-sources/r -name Manifest.java -delete
for f in $(cd $T/generated-sources/r && find . -name R.java); do
  if [ -f "src/main/java/$f" ]; then rm "$T/generated-sources/r/$f"; fi
done
if [ -d src/main/aidl ]; then
  find src/main/aidl -name '*.aidl' -print0 | xargs -0 -r -n1 aidl -Isrc/main/aidl -o$T/generated-sources/aidl
fi
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=cn.brameto.activity
PROPS
