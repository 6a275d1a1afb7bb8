#!/usr/bin/env python3
"""Lays out the compiled source tree: every file under SRC except those the left-out list names,
as symlinks under OUT.
The list: the .txt files of LEFT_OUT_DIR (one a part of the tree), one path (relative to SRC) or
Ant pattern (*, **) a line, then '#' and the reason.
usage: select-sources.py SRC LEFT_OUT_DIR OUT"""
import os, re, shutil, sys

src, listing, out = sys.argv[1:4]


def pattern(p):
    rx = ''
    i = 0
    while i < len(p):
        if p.startswith('**/', i):
            rx += '(?:.*/)?'; i += 3
        elif p.startswith('**', i):
            rx += '.*'; i += 2
        elif p[i] == '*':
            rx += '[^/]*'; i += 1
        else:
            rx += re.escape(p[i]); i += 1
    if p.endswith('/'):
        rx += '.*'
    return re.compile(rx + '$')


rules = []
for name in sorted(os.listdir(listing)):
    if name.endswith('.txt'):
        for line in open(os.path.join(listing, name), encoding='utf-8'):
            p = line.split('#', 1)[0].strip()
            if p:
                rules.append(pattern(p))

shutil.rmtree(out, ignore_errors=True)
kept = left = 0
for root, _, names in os.walk(src):
    for n in names:
        if not n.endswith(('.kt', '.java')):
            continue
        rel = os.path.relpath(os.path.join(root, n), src)
        if any(r.match(rel) for r in rules):
            left += 1
            continue
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(root, n)), dst)
        kept += 1
print(f"select-sources: {kept} files of {src} compiled, {left} left out")
