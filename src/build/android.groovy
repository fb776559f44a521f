// Run by gmavenplus-plugin in generate-sources, after Maven has resolved the dependencies.
// 1. Unpacks every AAR dependency into target/aars/<groupId>.<artifactId>/ and swaps the
//    artifact's file for its classes.jar, marked "added to class path", so javac, kotlinc and
//    surefire see AAR classes like jar classes, in the AAR's own scope (test-only AARs stay test-only).
// 2. Links src/main/res with the res/ of every non-test AAR using Debian's aapt (aapt1),
//    writing R.java for the app and for each AAR's package, and the resource APK Robolectric loads.
// 3. Writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
// 4. Links the project's files that compile (globs in src/build/sources.txt, under src/main/java; a leading
//    '-' leaves matches out) into target/app-src, the build's source directory, and adds stubs/ (library
//    stand-ins to the main sources, the server replacement to the test sources).
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def prop = { String name, String dflt ->
    session.userProperties.getProperty(name) ?: project.properties.getProperty(name) ?: dflt }
File base = project.basedir
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aars')
File rDir = new File(target, 'generated-sources/r')
File apk = new File(target, 'resources.ap_')
File manifest = new File(base, prop('android.manifest', 'src/main/AndroidManifest.xml'))
File appRes = new File(base, prop('android.res', 'src/main/res'))
String aapt = prop('aapt.executable', 'aapt')
String frameworkRes = prop('android.framework.res', '/usr/share/android-framework-res/framework-res.apk')

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            File out = new File(dest, e.name)
            if (!out.canonicalPath.startsWith(dest.canonicalPath + File.separator)) throw new IOException("bad entry ${e.name} in ${zip}")
            if (e.directory) { out.mkdirs() } else {
                out.parentFile.mkdirs()
                zf.getInputStream(e).withCloseable { ins -> out.withOutputStream { it << ins } }
            }
        }
    }
}

// aapt1 does not know some things aapt2 accepts in library resources.
def fixValues = { File resDir ->
    resDir.eachDirMatch(~/values.*/) { d ->
        d.eachFileMatch(~/.*\.xml/) { f ->
            String s = f.getText('UTF-8')
            String t = s
                // <id name="x"/>  ->  <item type="id" name="x"/>
                .replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                // <attr format="dimension" name="android:x"/>: a use of a framework attr, not a definition
                .replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/, '<attr name="$1"')
                .replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"')
            if (t != s) f.setText(t, 'UTF-8')
        }
    }
}

File appSrc = new File(project.build.sourceDirectory)
File javaRoot = new File(base, 'src/main/java')
String list = prop('sources.list', 'src/build/sources.txt')
def globs = (new File(list).absolute ? new File(list) : new File(base, list)).readLines('UTF-8')*.trim().findAll { it && !it.startsWith('#') }
def matcher = { String g -> java.nio.file.FileSystems.default.getPathMatcher('glob:' + g) }
def includes = globs.findAll { !it.startsWith('-') }.collect(matcher)
def excludes = globs.findAll { it.startsWith('-') }.collect { matcher(it.substring(1)) }
appSrc.deleteDir()
int linked = 0
javaRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = javaRoot.toPath().relativize(f.toPath())
    if (includes.any { it.matches(rel) } && !excludes.any { it.matches(rel) }) {
        File out = new File(appSrc, rel.toString())
        out.parentFile.mkdirs()
        java.nio.file.Files.createSymbolicLink(out.toPath(), f.toPath())
        linked++
    }
}
log.info("sources: ${linked} of the project's files linked into ${appSrc}")
project.addCompileSourceRoot(new File(base, 'stubs/lib').path)
project.addTestCompileSourceRoot(new File(base, 'stubs/server').path)

def handler = new DefaultArtifactHandler('aar')
handler.extension = 'aar'
handler.language = 'java'
handler.addedToClasspath = true

List<String> resArgs = []
List<String> packages = []
project.artifacts.findAll { it.type == 'aar' }.sort { it.groupId + ':' + it.artifactId }.each { a ->
    File aarFile = a.file
    File dir = new File(aarRoot, "${a.groupId}.${a.artifactId}")
    File stamp = new File(dir, '.unpacked-from')
    if (!stamp.exists() || stamp.text != aarFile.path + ':' + aarFile.lastModified()) {
        dir.deleteDir()
        unzip(aarFile, dir)
        File res = new File(dir, 'res')
        if (res.directory) fixValues(res)
        stamp.text = aarFile.path + ':' + aarFile.lastModified()
    }
    if (new File(dir, 'libs').directory && new File(dir, 'libs').list().any { it.endsWith('.jar') })
        log.warn("${a.id}: libs/*.jar inside the AAR are not put on the class path")
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = handler
    if (a.scope in ['test', 'provided']) return   // test-only and compile-only AARs: classes only
    File res = new File(dir, 'res')
    if (res.directory && res.list().length > 0) resArgs += ['-S', res.path]
    def m = (new File(dir, 'AndroidManifest.xml').getText('UTF-8') =~ /(?s)<manifest[^>]*\spackage="([^"]+)"/)
    if (m.find()) packages << m.group(1)
}

if (!new File(frameworkRes).file)
    throw new IllegalStateException("${frameworkRes} is missing: apt-get install -y aapt android-framework-res")
rDir.mkdirs()
List<String> cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',
                    '-M', manifest.path, '-I', frameworkRes,
                    '-S', appRes.path] + resArgs +
                   (packages ? ['--extra-packages', packages.unique().join(':')] : []) +
                   ['-J', rDir.path, '-F', apk.path]
log.info("aapt: linking ${resArgs.size() / 2} AAR res folders, extra packages ${packages.size()}")
log.debug(cmd.join(' '))
Process p
try {
    p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
} catch (IOException e) {
    throw new IllegalStateException("cannot run ${aapt}: apt-get install -y aapt android-framework-res", e)
}
String out = p.inputStream.getText('UTF-8')
int rc = p.waitFor()
if (out.trim()) out.eachLine { rc == 0 ? log.info("aapt: " + it) : log.error("aapt: " + it) }
if (rc != 0) throw new IllegalStateException("aapt failed with exit code ${rc}")
project.addCompileSourceRoot(rDir.path)

String appPackage = prop('android.package', null) ?: (manifest.getText('UTF-8') =~ /(?s)<manifest[^>]*\spackage="([^"]+)"/)[0][1]
File cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${appPackage}
"""
