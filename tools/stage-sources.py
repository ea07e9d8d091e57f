#!/usr/bin/env python3
"""Stage the sources that are in the build: every file under src/main/java that not-built.txt
does not name, plus the stand-ins under stubs/android, as symlinks in one folder that kotlinc
and javac compile.  usage: stage-sources.py <basedir> <out>"""
import os, shutil, sys
base, out = sys.argv[1], sys.argv[2]
skip = {l.strip() for l in open(os.path.join(base, 'not-built.txt')) if l.strip() and not l.startswith('#')}
shutil.rmtree(out, ignore_errors=True)
n = 0
for root in ('src/main/java', 'stubs/android'):
    top = os.path.join(base, root)
    for d, _, names in os.walk(top):
        for f in names:
            rel = os.path.relpath(os.path.join(d, f), base)
            if rel in skip or not f.endswith(('.kt', '.java')):
                continue
            dst = os.path.join(out, os.path.relpath(rel, root))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.join(base, rel), dst)
            n += 1
print(f'stage-sources: {n} files in the build, {len(skip)} not yet')
