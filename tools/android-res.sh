#!/usr/bin/env bash
# Android resource + AAR step for a plain-Maven build (no Android SDK).
# Inputs : target/aar-main.txt, target/aar-test.txt (maven-dependency-plugin build-classpath, includeTypes=aar)
# Outputs: target/classes      <- classes.jar (+ libs/*.jar) of every main AAR, plus compiled R classes
#          target/test-classes <- classes of test-only AARs, com/android/tools/test_config.properties
#          target/aapt/resources.ap_, target/generated-sources/r/**/R.java
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
AARS=$OUT/aars; GEN=$OUT/generated-sources/r; AAPT_OUT=$OUT/aapt
rm -rf "$AARS" "$GEN" "$AAPT_OUT"; mkdir -p "$AARS" "$GEN" "$AAPT_OUT/assets" "$OUT/classes" "$OUT/test-classes/com/android/tools"

# aapt v1 wants ids declared (@+id) before plain @id references: turn every @id/ in non-values XML into @+id/
fwd_ids() { find "$1" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +; }
split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
main_list=$(split "$OUT/aar-main.txt")
test_only=$(comm -13 <(echo "$main_list" | sort) <(split "$OUT/aar-test.txt" | sort))

unpack_classes() { # $1=aar dir  $2=classes dest
  local d=$1 dest=$2 j
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  done
  return 0
}

res_args=(); pkgs=(); n=0
# app res, staged: aapt v1 has no "navigation" resource type -> graphs go to xml/ (R.xml.*), @navigation/ -> @xml/
if [ -d "$BASE/src/main/res" ]; then
  APPRES=$AAPT_OUT/res-app; mkdir -p "$APPRES"; cp -r "$BASE/src/main/res/." "$APPRES/"
  for nd in "$APPRES"/navigation*; do [ -d "$nd" ] || continue
    xd="$APPRES/xml${nd##*/navigation}"; mkdir -p "$xd"; mv "$nd"/* "$xd"/; rmdir "$nd"; done
  grep -rl '@navigation/' "$APPRES" | xargs -r sed -i 's#@navigation/#@xml/#g' || true
  fwd_ids "$APPRES"; res_args+=(-S "$APPRES")
fi
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$AAPT_OUT/assets/"
for aar in $main_list; do
  n=$((n+1)); d=$AARS/$(printf %03d $n)-$(basename "$aar" .aar)
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  unpack_classes "$d" "$OUT/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-isms that aapt v1 rejects: <id name=".."/> and format= on redeclared android: attrs
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      -e 's#(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"([[:space:]]+name="android:)#<attr\1#g' {} +
    fwd_ids "$d/res"
    # API 31 framework colors are unknown to API 29 framework-res.apk: use a fixed grey
    grep -rlE '@android:color/system_' "$d/res" | xargs -r sed -i -E 's#@android:color/system_[a-z0-9_]+#\#FF808080#g' || true
    res_args+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$AAPT_OUT/assets/"
  # a library whose R.txt is non-empty reads its own R class: generate one for its package
  if [ -s "$d/R.txt" ]; then
    p=$(tr -d '\n\r' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$p" ] && [ "$p" != "$PKG" ] && pkgs+=("$p=$d/R.txt")
  fi
done
for aar in $test_only; do
  n=$((n+1)); d=$AARS/$(printf %03d $n)-test-$(basename "$aar" .aar)
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  unpack_classes "$d" "$OUT/test-classes"
done

t_unpack=$SECONDS
if ! aapt package -f -m --no-crunch --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" -A "$AAPT_OUT/assets" -I "$FW" \
  -J "$GEN" --output-text-symbols "$AAPT_OUT" \
  -F "$AAPT_OUT/resources.ap_" > "$AAPT_OUT/aapt.log" 2>&1; then
  grep -v '^ResourceType W' "$AAPT_OUT/aapt.log" >&2; exit 1
fi

# R classes of library packages (androidx.appcompat.R, com.google.android.material.R, ...): only their own symbols
python3 "$BASE/tools/gen-lib-r.py" "$AAPT_OUT/R.txt" "$GEN" "${pkgs[@]}"
t_aapt=$SECONDS
# compile R classes once (like AGP's R.jar) so kotlinc/javac only read class files
javac -nowarn -encoding UTF-8 --release 8 -Xlint:-options -d "$OUT/classes" $(find "$GEN" -name R.java)

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_assets=$AAPT_OUT/assets
android_resource_apk=$AAPT_OUT/resources.ap_
android_custom_package=$PKG
EOF
echo "android-res: unpack ${t_unpack}s, aapt $((t_aapt-t_unpack))s, javac R $((SECONDS-t_aapt))s"
echo "android-res: $(echo "$main_list" | wc -l) main AARs, $(echo "$test_only" | sed '/^$/d' | wc -l) test AARs, R for $PKG + ${#pkgs[@]} library packages"
