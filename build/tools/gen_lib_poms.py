#!/usr/bin/env python3
"""Regenerate android-libs/pom.xml and android-test-libs/pom.xml from tools/roots-{main,test}.txt.
usage (from the spike root): python3 tools/gen_lib_poms.py KOTLIN_VERSION     (takes a few minutes: it runs
closure.py twice, which fetches POMs/.module files/artifacts with `mvn dependency:get`)"""
import re, subprocess, sys
kv = sys.argv[1]
main_roots = open("tools/roots-main.txt").read().split(); test_roots = open('tools/roots-test.txt').read().split()
run = lambda roots: subprocess.run(['python3', 'tools/closure.py', '--pin', 'org.jetbrains.kotlin:kotlin-stdlib:' + kv] + roots,
                                   capture_output=True, text=True, check=True).stdout
def rows(text):
    return [((m.group(1), m.group(2)), re.sub(r'<!--.*-->', '', l).rstrip()) for l in text.splitlines()
            for m in [re.search(r'<groupId>([^<]*)</groupId><artifactId>([^<]*)</artifactId>', l)] if m]
main = {ga for ga, _ in rows(run(main_roots))}
full = rows(run(main_roots + test_roots))        # one resolution for both, so test libs can't skew main versions
for aid, desc, rs in (('android-libs', 'Android libraries of the app (AndroidX, Material, Compose, WorkManager, Room).',
                       [l for ga, l in full if ga in main]),
                      ('android-test-libs', 'Test-only Android libraries (androidx.test, Compose ui-test, work-testing), versions aligned with android-libs.',
                       [l for ga, l in full if ga not in main])):
    p = open(aid + '/pom.xml').read()
    p = re.sub(r'(  <dependencies>\n).*?(\n  </dependencies>)', lambda m: m.group(1) + '\n'.join(rs) + m.group(2), p, flags=re.S)
    open(aid + '/pom.xml', 'w').write(p)
    print(aid, len(rs), 'entries')
