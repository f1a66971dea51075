#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied, puts their classes on the class path and runs
# Debian's aapt over the app's and the libraries' resources to make R classes and resources.ap_.
# Arguments: the project folder and the build folder (target).
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
app_res=$base/src/main/res
manifest=$base/src/main/AndroidManifest.xml

rm -rf "$target/aar" "$target/merged-assets" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/merged-assets" "$target/generated-sources/r"

res_args=()
packages=(com.lanridex.yatrans com.soltetia.voicerecorder)
for aar in $(find "$target/aar-copy" -name '*.aar' | sort); do
    dir=$target/aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*' > /dev/null
    done
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/merged-assets/"
    if [ -d "$dir/res" ]; then
        # aapt 1 reads the resources that the newer aapt2 accepts only after these rewrites
        rm -rf "$dir"/res/*-v3? "$dir"/res/*-v4?
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
            -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/merged-assets/"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$framework" -S "$app_res" "${res_args[@]}" \
    -A "$target/merged-assets" --extra-packages "$extra" -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
