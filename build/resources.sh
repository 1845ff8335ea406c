#!/bin/sh
# Links src/main/res with the unpacked AARs' resources through Debian's aapt, writing R for the
# app and every AAR package, and the resources apk that Robolectric reads; puts the AARs' classes
# on the class path. Run by Maven in generate-sources, from the project's root.
set -e
t=target
res=""
packages=""
for f in $t/aar/*.aar; do
	d=${f%.aar}
	unzip -qo "$f" -d "$d"
	unzip -qo "$d/classes.jar" -d $t/classes
	if [ -d "$d/res" ]; then
		res="$res -S $d/res"
		packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
	fi
done
unzip -qo -p $t/test-aar/monitor-*.aar classes.jar > $t/monitor.jar
unzip -qo $t/monitor.jar -d $t/test-classes
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
	-I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
	-J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=kr.dradavan.measure
PROPERTIES
