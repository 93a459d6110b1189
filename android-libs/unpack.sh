#!/bin/bash
# Unzips each AAR of target/libs to target/aars/<name>/ and every jar (plain, an AAR's classes.jar
# and libs/*.jar) into target/classes, which becomes this module's jar.
set -e
T="$1"
mkdir -p "$T/aars" "$T/classes"
for f in "$T"/libs/*.aar; do
    d="$T/aars/$(basename "$f" .aar)"
    [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$T/classes"
    done
done
for j in "$T"/libs/*.jar; do
    unzip -qo "$j" -x 'META-INF/*' -d "$T/classes"
done
