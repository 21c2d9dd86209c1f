#!/usr/bin/env bash
# The Android steps of the Maven build (generate-sources), after the AARs are copied to target/aar:
#  1. each AAR (copied to target/aar)'s classes.jar (and libs/*.jar) onto the class path, by unpacking it into target/classes;
#  2. Debian's aapt: R.java for the app, the packages its code imports R from and every AAR's package,
#     and the resources APK that Robolectric reads (target/resources.ap_);
#  3. the sources that compile: src/main/java less the files named in build/excluded.txt, to target/build-src;
#  4. com/android/tools/test_config.properties, which points Robolectric at the manifest, resources and assets.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/aar-res $T/test-classes/com/android/tools

# 1. AAR classes (once per AAR)
for a in $T/aar/*.aar; do
  d="${a%.aar}/"
  [ -d "$d" ] && continue
  unzip -qo "$a" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
done
rm -f $T/classes/module-info.class

# 2. aapt. The framework-res.apk that Debian ships is older than the newest AARs: their resource folders for
#    later API levels (-v30 and up) name attributes it lacks, so only the folders up to v29 go to aapt, and the
#    forms that only aapt2 reads are rewritten.
RES=(-S src/main/res)
PKGS=(com.normezo.kwatchmanager.component cn.brinobex.product)
for d in $T/aar/*/; do
  name=$(basename "$d")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
  [ -d "$d/res" ] || continue
  if [ ! -d "$T/aar-res/$name" ]; then
    mkdir -p "$T/aar-res/$name"
    for r in "$d"res/*/; do
      q=$(basename "$r")
      if [[ $q =~ -v([0-9]+)$ ]] && [ "${BASH_REMATCH[1]}" -gt 29 ]; then continue; fi
      cp -r "$r" "$T/aar-res/$name/"
    done
    # aapt2's forms that aapt does not read: <id name=".."/>, a format on an android: attribute in a styleable,
    # a layout's @id/ that a later view declares, and android:lStar (see below)
    find "$T/aar-res/$name" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e '/<attr name="android:lStar"\/>/d' {} +
    find "$T/aar-res/$name" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  RES+=(-S "$T/aar-res/$name")
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" \
  -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/resources.ap_
# android:lStar (API 31) is not in that framework: the core library's field for it reads its own lStar
find $T/generated-sources/r -name R.java -exec sed -i -E \
  's#^(\s*public static final int ColorStateListItem_)lStar = ([0-9]+);#&\n\1android_lStar = \2;#' {} +

# 3. Sources that compile; the classes of the project's packages are compiled anew (target/classes holds
#    the AARs' classes too), so that no class of a file taken out of the build stays behind
(cd src/main/java && find . -type d) | while read -r p; do rm -f "$T/classes/$p"/*.class; done
rm -rf $T/build-src
mkdir -p $T/build-src
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
  | grep -vxFf <(grep -v '^#' ../../../build/excluded.txt | cut -f1 | grep .) \
  | xargs cp -p --parents -t ../../../$T/build-src)

# 4. Robolectric's test configuration
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.normezo.kwatchmanager
PROPS

# 5. The snore detector's native library (a stand-in, stubs/native), built for this machine's JVM; the tests
#    find it through LD_LIBRARY_PATH (pom.xml)
JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p $T/native
cc -shared -fPIC -I"$JH/include" -I"$JH/include/linux" -o $T/native/libsnoring-lib.so stubs/native/snoring-lib.c
