#!/usr/bin/env python3
"""Compile check for this project, and the tool that keeps build/excluded.txt (run from the checkout root).

  converge.py              errors of every file: Kotlin files with errors are left out (round by round) until
                           kotlinc passes, then javac compiles every Java file; prints all errors found
                           (file:line: message, paths relative to src/main/java) to stdout and errors.txt.
  converge.py --converge   also leaves out Java files with errors, round by round, until the build is green;
                           writes the resulting list (plus R$id.java) to build/excluded.txt; then does the same for the tests.
  converge.py --from FILE  starts from the exclusions in FILE (faster; it only adds).
  converge.py --files a b  limits the printed errors to paths starting with these prefixes.
Both use `mvn -q package -Dmaven.test.skip=true -Dexcludes.file=...` (the build's own staging)."""
import os, re, subprocess, sys
root = os.getcwd()
args = sys.argv[1:]
converge = '--converge' in args
prefixes = args[args.index('--files') + 1:] if '--files' in args else []
KT = re.compile(r'ERROR\]? (?:e: )?(?:file://)?(/\S+?/target/src/(\S+?\.kt)):? \((\d+), (\d+)\) (.*)')
KT2 = re.compile(r'e: (?:file://)?(/\S+?/target/src/(\S+?\.kt)):(\d+):(\d+):? (.*)')
JV = re.compile(r'ERROR\] (/\S+?/target/src/(\S+?\.java)):\[(\d+),(\d+)\] (.*)')
excluded = {'com/tech/chat/R$id.java'}
if '--from' in args:
    excluded |= set(l.strip() for l in open(args[args.index('--from') + 1]) if l.strip())
allerr = {}
rnd = 0
while True:
    rnd += 1
    with open('/tmp/check-excl-%d.txt' % os.getpid(), 'w') as f:
        f.write('\n'.join(sorted(excluded)) + '\n')
    p = subprocess.run(['mvn', '-q', 'package', '-Dmaven.test.skip=true', '-Dexcludes.file=' + f.name],
                       capture_output=True, text=True, cwd=root)
    out = p.stdout + p.stderr
    out = re.sub(r'\x1b\[[0-9;]*m', '', out)
    kt, jv = {}, {}
    lines = out.splitlines()
    for i, line in enumerate(lines):
        m = KT.search(line) or KT2.search(line)
        if m:
            kt.setdefault(m.group(2), []).append('%s:%s: %s' % (m.group(2), m.group(3), m.group(5))); continue
        m = JV.search(line)
        if m:
            sym = lines[i + 1].strip() if i + 1 < len(lines) and 'symbol:' in lines[i + 1] else ''
            jv.setdefault(m.group(2), []).append('%s:%s: %s %s' % (m.group(2), m.group(3), m.group(5), sym))
    print('round %d: %d kotlin files with errors, %d java files with errors, rc=%d' % (rnd, len(kt), len(jv), p.returncode), file=sys.stderr)
    if p.returncode != 0 and not kt and not jv:
        print(out[-5000:], file=sys.stderr); sys.exit(2)
    for k, v in kt.items():
        allerr.setdefault(k, v)
    if kt:
        excluded |= set(kt); continue
    for k, v in jv.items():
        allerr.setdefault(k, v)
    if jv and converge:
        excluded |= set(jv); continue
    break
if converge:
    # then the tests: test files that don't compile against the green build stay out too
    tests = set()
    for dp, dn, fn in os.walk(os.path.join(root, 'src/test/java')):
        for n in fn:
            tests.add(os.path.relpath(os.path.join(dp, n), os.path.join(root, 'src/test/java')))
    while True:
        with open(f.name, 'w') as g:
            g.write('\n'.join(sorted(excluded)) + '\n')
        p = subprocess.run(['mvn', '-q', '-o', 'test-compile', '-Dexcludes.file=' + f.name], capture_output=True, text=True, cwd=root)
        out = re.sub(r'\x1b\[[0-9;]*m', '', p.stdout + p.stderr)
        bad = set(m.group(1) for m in re.finditer(r'/target/test-src/(\S+?\.(?:java|kt))', out)) & tests
        print('tests: %d files with errors, rc=%d' % (len(bad), p.returncode), file=sys.stderr)
        if p.returncode == 0 or not bad:
            break
        excluded |= bad
with open(os.path.join(root, 'errors.txt'), 'w') as f:
    for k in sorted(allerr):
        if prefixes and not any(k.startswith(x) for x in prefixes):
            continue
        for e in allerr[k]:
            f.write(e + '\n')
print(open(os.path.join(root, 'errors.txt')).read())
print('files with errors: %d (kotlin rounds excluded %d files)' % (len(allerr), len(excluded) - 1), file=sys.stderr)
if converge:
    with open(os.path.join(root, 'build/excluded.txt'), 'w') as f:
        f.write('\n'.join(sorted(excluded)) + '\n')
