#!/usr/bin/env bash
# Android resource step of the Maven build (called from maven-antrun-plugin).
#
#   aapt.sh explode <dir-with-.aar-files> <explode-dir>
#       unpacks each X.aar into <explode-dir>/X/ (maven-dependency-plugin cannot
#       unpack .aar: "No such archiver: 'aar'").
#   aapt.sh aapt <basedir> <explode-dir> <R-java-out-dir> <resource-apk-out>
#       runs Debian's aapt (v1): app res first, then every AAR's res/ as an
#       overlay; every AAR's manifest package goes to --extra-packages so that
#       <package>.R is generated for library code; src/main/assets goes into the
#       resource apk that Robolectric reads (android_resource_apk).
set -euo pipefail
shopt -s nullglob

explode() {
  local src="$1" out="$2" f name
  mkdir -p "$out"
  for f in "$src"/*.aar; do
    name=$(basename "$f" .aar)
    # re-extract only when the .aar is newer than the exploded copy
    if [ ! -f "$out/$name/.stamp" ] || [ "$f" -nt "$out/$name/.stamp" ]; then
      rm -rf "${out:?}/$name"; mkdir -p "$out/$name"
      if command -v unzip >/dev/null; then
        unzip -q -o "$f" -d "$out/$name"
      else
        (cd "$out/$name" && "${JAVA_HOME:?}/bin/jar" xf "$f")
      fi
      touch "$out/$name/.stamp"
    fi
  done
}

run_aapt() {
  local base="$1" aars="$2" rout="$3" apk="$4" d p
  local framework="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
  command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
  [ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

  local manifest="$base/src/main/AndroidManifest.xml"
  local apppkg
  apppkg=$(tr '\n' ' ' < "$manifest" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')

  local args=(-S "$base/src/main/res") pkgs=()
  for d in "$aars"/*/; do
    d="${d%/}"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
    # An AAR whose R.txt is empty has an empty R class: nothing can reference it.
    if [ -f "$d/AndroidManifest.xml" ] && { [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; }; then
      p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
      if [ -n "$p" ] && [ "$p" != "$apppkg" ]; then pkgs+=("$p"); fi
    fi
  done
  local extra=""
  if [ ${#pkgs[@]} -gt 0 ]; then extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -); fi
  if [ -d "$base/src/main/assets" ]; then args+=(-A "$base/src/main/assets"); fi
  if [ -n "$extra" ]; then args+=(--extra-packages "$extra"); fi

  rm -rf "$rout"; mkdir -p "$rout" "$(dirname "$apk")"
  echo "aapt package ... (${#pkgs[@]} library packages)"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$manifest" -I "$framework" "${args[@]}" -J "$rout" -F "$apk"
}

cmd="$1"; shift
case "$cmd" in
  explode) explode "$@" ;;
  aapt) run_aapt "$@" ;;
  *) echo "usage: $0 explode|aapt ..." >&2; exit 2 ;;
esac
