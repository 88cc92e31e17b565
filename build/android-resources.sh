#!/usr/bin/env bash
# Links the app's resources with the AARs' resources (Debian's aapt, against framework-res.apk),
# writes R for the manifest package and every other package whose R the code uses, ButterKnife's
# R2 classes from the same ids, unpacks the AARs' classes onto the class path and writes the
# test_config.properties through which Robolectric finds the linked resources.
# Usage: build/android-resources.sh [target-dir]   (the AARs are copied to target-dir/aars by Maven)
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
OUT=${1:-$ROOT/target}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$OUT/generated-sources/r
# Packages whose R the code imports; R2 is made for the ones ButterKnife's annotations use.
APP_PACKAGES="com.zenlavik.common com.zenlavik.personcenter com.zenlavik.homepage com.zenlavik.market
 com.zenlavik.material com.zenlavik.message com.zenlavik.shopcart com.zenlavik.generalize
 com.raltetor.live com.renbeto.core com.mitalia.thirdparty_sdk com.bigkoo.pickerview"
R2_PACKAGES="com.zenlavik.common com.zenlavik.personcenter com.zenlavik.homepage com.zenlavik.market
 com.zenlavik.material com.zenlavik.message com.zenlavik.shopcart com.zenlavik.generalize
 com.raltetor.live com.renbeto.core"
# These two R classes are first-commit sources with fixed ids: no R is generated for them.
KEEP_R="androidx.lifecycle.runtime androidx.lifecycle.viewmodel.savedstate"

rm -rf "$OUT/aar" "$OUT/aar-ids" "$GEN" "$OUT/aar-classes"
mkdir -p "$OUT/aar" "$GEN" "$OUT/aar-classes" "$OUT/classes" "$OUT/test-classes"

unpack() { # $1 aar, $2 class folder
  local aar=$1 name dir
  name=$(basename "$aar" .aar)
  dir=$OUT/aar/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" 'res/*' AndroidManifest.xml classes.jar 'libs/*.jar' -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  rm -f "$dir"/classes.jar; rm -rf "$dir"/libs
  # The old support library's res clash with AndroidX's; its classes find the same names in the R
  # that is generated for its package from AndroidX's res.
  grep -q 'package="android\.support' "$dir/AndroidManifest.xml" 2>/dev/null && rm -rf "$dir/res"
  if [ -d "$dir/res" ]; then
    # Debian's aapt takes ids declared as <item type="id">, not <id name=...>.
    find "$dir/res" -path '*/values*' -name '*.xml' -print0 |
      xargs -0 -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
  fi
}

for aar in "$OUT"/aars/*.aar; do [ -e "$aar" ] && unpack "$aar" "$OUT/aar-classes"; done
mkdir -p "$OUT/aar-test-classes"
for aar in "$OUT"/test-aars/*.aar; do [ -e "$aar" ] && unpack "$aar" "$OUT/aar-test-classes"; done
cp -a "$OUT/aar-classes/." "$OUT/classes/"
cp -a "$OUT/aar-test-classes/." "$OUT/test-classes/"

# aapt v1 reads an @id/ reference only after the id is declared: declare the AARs' ids up front.
mkdir -p "$OUT/aar-ids/res/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$OUT"/aar/*/res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u |
    sed -E 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'
} > "$OUT/aar-ids/res/values/ids.xml"

packages=$APP_PACKAGES
res_args=()
for dir in "$OUT"/aar/*/; do
  [ -d "$dir/res" ] || continue
  res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  case " $KEEP_R " in *" $pkg "*) continue ;; esac
  [ -n "$pkg" ] && packages="$packages $pkg"
done
# Libraries whose R only carries ids still need it at run time.
for dir in "$OUT"/aar/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  case " $KEEP_R $packages " in *" $pkg "*) ;; *) [ -n "$pkg" ] && packages="$packages $pkg" ;; esac
done
extra=$(echo $packages | tr ' ' '\n' | sort -u | paste -sd: -)

mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -S "$OUT/aar-ids/res" -A src/main/assets \
  -I "$FRAMEWORK_RES" -J "$GEN" --extra-packages "$extra" -F "$OUT/resources.ap_"

for pkg in $R2_PACKAGES; do
  dir=$GEN/${pkg//.//}
  sed -e 's/public final class R {/public final class R2 {/' -e 's/private R()/private R2()/' "$dir/R.java" > "$dir/R2.java"
done
for pkg in $KEEP_R; do rm -f "$GEN/${pkg//.//}/R.java"; done

mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.zenlavik.trgfapp
PROPS
